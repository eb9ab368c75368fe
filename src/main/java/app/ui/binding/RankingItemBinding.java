/*
 * Binds a ranking list item rooted in a ConstraintLayout: an add-on text, a ShapeableImageView
 * cover and a title text. bind checks the three ids in order and throws a NullPointerException
 * naming the first one absent. The constructor itself performs no checks.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.opomah.app.R;

public final class RankingItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addOnIcon;

  @NonNull
  public final ShapeableImageView itemRankingBookCover;

  @NonNull
  public final TextView itemRankingBookTitle;

  public RankingItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addOnIcon,
      @NonNull ShapeableImageView itemRankingBookCover, @NonNull TextView itemRankingBookTitle) {
    this.rootView = rootView;
    this.addOnIcon = addOnIcon;
    this.itemRankingBookCover = itemRankingBookCover;
    this.itemRankingBookTitle = itemRankingBookTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup keeps it pointing at the view being searched. The error path
      // after the block reads that value.
      id = R.id.add_on_icon;
      TextView addOnIcon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addOnIcon == null) {
        break missingId;
      }

      id = R.id.item_ranking_book_cover;
      ShapeableImageView itemRankingBookCover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemRankingBookCover == null) {
        break missingId;
      }

      id = R.id.item_ranking_book_title;
      TextView itemRankingBookTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemRankingBookTitle == null) {
        break missingId;
      }

      // The root cast comes last; a root of another type throws ClassCastException here.
      return new RankingItemBinding((ConstraintLayout) rootView, addOnIcon, itemRankingBookCover,
          itemRankingBookTitle);
    }
    // If add_on_icon and the cover are both missing, only add_on_icon is named, since the block
    // exits at the first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
