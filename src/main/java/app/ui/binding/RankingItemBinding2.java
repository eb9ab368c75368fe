/*
 * Wraps a ranking item whose root is a ConstraintLayout and keeps only that root. bind requires
 * five children (category, cover, description, name and top label) to exist and throws a
 * NullPointerException naming the first missing one. It stores none of them, so the binding gives
 * no direct access to those views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.opomah.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RankingItemBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Takes only the root; the child views found by bind are not passed here.
   */
  public RankingItemBinding2(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingItemBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup here is purely a presence check, made in this order; the local references are
      // dropped when the binding is built.
      id = R.id.ranking_item_book_category;
      TextView rankingItemBookCategory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rankingItemBookCategory == null) {
        break missingId;
      }

      id = R.id.ranking_item_book_cover;
      ShapeableImageView rankingItemBookCover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (rankingItemBookCover == null) {
        break missingId;
      }

      id = R.id.ranking_item_book_desc;
      TextView rankingItemBookDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rankingItemBookDesc == null) {
        break missingId;
      }

      id = R.id.ranking_item_book_name;
      TextView rankingItemBookName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rankingItemBookName == null) {
        break missingId;
      }

      id = R.id.ranking_item_book_top;
      AppCompatTextView rankingItemBookTop = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (rankingItemBookTop == null) {
        break missingId;
      }

      // Reached only when all five children exist; a root of another type fails this cast with
      // ClassCastException.
      return new RankingItemBinding2((ConstraintLayout) rootView);
    }
    // For example, a layout without ranking_item_book_desc passes category and cover, then breaks
    // with id set to that id, which the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
