/*
 * Binds a book item view rooted in a ConstraintLayout to its cover image and name text, and also
 * checks that a card view exists.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.opomah.app.R;

/**
 * Exposes only the cover and the name. The root must be a ConstraintLayout or bind fails with
 * ClassCastException.
 */
public final class BookItemBinding4 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView bookItemCover;

  @NonNull
  public final AppCompatTextView tvBookName;

  public BookItemBinding4(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView bookItemCover, @NonNull AppCompatTextView tvBookName) {
    this.rootView = rootView;
    this.bookItemCover = bookItemCover;
    this.tvBookName = tvBookName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemBinding4 bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cover, card, name. The first one that returns null leaves the block
    // with id still set to it, and the throw below names that ID.
    missingId: {
      id = R.id.book_item_cover;
      ShapeableImageView bookItemCover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (bookItemCover == null) {
        break missingId;
      }

      // The card must be present for bind to succeed, but it is not kept in the binding.
      id = R.id.cardView;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      AppCompatTextView tvBookName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      return new BookItemBinding4((ConstraintLayout) rootView, bookItemCover, tvBookName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
