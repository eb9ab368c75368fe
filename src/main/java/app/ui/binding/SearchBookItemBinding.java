/*
 * Binds one search-result book row whose root is a ConstraintLayout. bind looks up the score,
 * cover, description, tag flow layout, name and state views in that order, then passes all six,
 * with the root, to the constructor. The first view not found ends the lookups with a
 * NullPointerException naming its resource; otherwise callers fill the row through the public
 * final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.widgets.LineLimitFlowLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.opomah.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchBookItemBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final AppCompatTextView bookScore;

  @NonNull public final ShapeableImageView bookCover;

  @NonNull public final TextView bookDesc;

  @NonNull public final LineLimitFlowLayout bookTagLayout;

  @NonNull public final TextView bookName;

  @NonNull public final TextView bookState;

  /**
   * The three TextView parameters lead the list in description, name, state order, unlike the
   * fields; since they share a type, a swapped argument compiles and puts text in the wrong view.
   */
  public SearchBookItemBinding(@NonNull TextView bookDesc, @NonNull TextView bookName,
      @NonNull TextView bookState, @NonNull AppCompatTextView bookScore,
      @NonNull ConstraintLayout rootView, @NonNull LineLimitFlowLayout bookTagLayout,
      @NonNull ShapeableImageView bookCover) {
    this.rootView = rootView;
    this.bookScore = bookScore;
    this.bookCover = bookCover;
    this.bookDesc = bookDesc;
    this.bookTagLayout = bookTagLayout;
    this.bookName = bookName;
    this.bookState = bookState;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBookItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a break leaves the missing view's id
    // for the message. With no cover view, the chain stops at the second lookup and reports
    // search_item_book_cover.
    missingId: {
      id = R.id.book_score;
      AppCompatTextView bookScore = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bookScore == null) {
        break missingId;
      }

      id = R.id.search_item_book_cover;
      ShapeableImageView bookCover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.search_item_book_desc;
      TextView bookDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookDesc == null) {
        break missingId;
      }

      id = R.id.search_item_book_fl;
      LineLimitFlowLayout bookTagLayout = (LineLimitFlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (bookTagLayout == null) {
        break missingId;
      }

      id = R.id.search_item_book_name;
      TextView bookName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.search_item_book_state;
      TextView bookState = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookState == null) {
        break missingId;
      }

      // The root is the view passed in, so it is cast, not found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new SearchBookItemBinding(bookDesc, bookName, bookState, bookScore,
          (ConstraintLayout) rootView, bookTagLayout, bookCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
