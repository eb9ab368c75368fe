/*
 * Binds a store book item rooted in a ConstraintLayout with a cover image, a name, a category and
 * a tag text. bind checks a guideline and then those four views in order, throwing a
 * NullPointerException with the first missing id's resource name. It stores all of them except the
 * guideline.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.opomah.app.R;

public final class StoreBookItemBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bookTag;

  @NonNull
  public final TextView storeItemBookCategory;

  @NonNull
  public final ShapeableImageView storeItemBookCover;

  @NonNull
  public final TextView storeItemBookName;

  public StoreBookItemBinding3(@NonNull ConstraintLayout rootView, @NonNull TextView bookTag,
      @NonNull TextView storeItemBookCategory, @NonNull ShapeableImageView storeItemBookCover,
      @NonNull TextView storeItemBookName) {
    this.rootView = rootView;
    this.bookTag = bookTag;
    this.storeItemBookCategory = storeItemBookCategory;
    this.storeItemBookCover = storeItemBookCover;
    this.storeItemBookName = storeItemBookName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreBookItemBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The guideline is checked first, so its absence is reported before any other. It only has
      // to exist and is not passed to the constructor.
      id = R.id._book_item_2_guideline;
      Guideline _book_item_2Guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (_book_item_2Guideline == null) {
        break missingId;
      }

      // Each id is assigned before its lookup, so a break leaves the missing view's id behind for
      // the error message.
      id = R.id.book_tag;
      TextView bookTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookTag == null) {
        break missingId;
      }

      id = R.id.store_item_book_category;
      TextView storeItemBookCategory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (storeItemBookCategory == null) {
        break missingId;
      }

      id = R.id.store_item_book_cover;
      ShapeableImageView storeItemBookCover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (storeItemBookCover == null) {
        break missingId;
      }

      id = R.id.store_item_book_name;
      TextView storeItemBookName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (storeItemBookName == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout and runs only once every lookup has succeeded.
      return new StoreBookItemBinding3((ConstraintLayout) rootView, bookTag, storeItemBookCategory,
          storeItemBookCover, storeItemBookName);
    }
    // Example: with book_tag absent, the guideline check passes, id becomes R.id.book_tag, the
    // break skips the rest, and this line resolves that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
