/*
 * Binds a store book item row: a ConstraintLayout root with cover image, name, description,
 * category name, tag and score views stored as final fields. Callers pass an inflated row to bind.
 * bind checks a guideline first and then six content views in order. It builds the binding only
 * when all seven are found and otherwise throws a NullPointerException with the first missing id's
 * name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.opomah.app.R;

public final class StoreBookItemBinding4 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bookScore;

  @NonNull
  public final TextView bookTag;

  @NonNull
  public final TextView storeItemBookCategoryName;

  @NonNull
  public final ShapeableImageView storeItemBookCover;

  @NonNull
  public final TextView storeItemBookDesc;

  @NonNull
  public final TextView storeItemBookName;

  public StoreBookItemBinding4(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bookScore, @NonNull TextView bookTag,
      @NonNull TextView storeItemBookCategoryName,
      @NonNull ShapeableImageView storeItemBookCover, @NonNull TextView storeItemBookDesc,
      @NonNull TextView storeItemBookName) {
    this.rootView = rootView;
    this.bookScore = bookScore;
    this.bookTag = bookTag;
    this.storeItemBookCategoryName = storeItemBookCategoryName;
    this.storeItemBookCover = storeItemBookCover;
    this.storeItemBookDesc = storeItemBookDesc;
    this.storeItemBookName = storeItemBookName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreBookItemBinding4 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The guideline is a required child and is checked first, so a row without it fails before
      // any content view is looked up. It is not stored, because the constructor takes no
      // guideline.
      id = R.id._book_item_2_guideline;
      Guideline _book_item_2_guideline = ViewBindings.findChildViewById(rootView, id);
      if (_book_item_2_guideline == null) {
        break missingId;
      }

      // findChildViewById returns the found view cast to the declared type. A view of another type
      // under this id, or under the cover's id, fails with ClassCastException at the assignment.
      id = R.id.book_score;
      AppCompatTextView bookScore = ViewBindings.findChildViewById(rootView, id);
      if (bookScore == null) {
        break missingId;
      }

      id = R.id.book_tag;
      TextView bookTag = ViewBindings.findChildViewById(rootView, id);
      if (bookTag == null) {
        break missingId;
      }

      id = R.id.store_item_book_category_name;
      TextView storeItemBookCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (storeItemBookCategoryName == null) {
        break missingId;
      }

      id = R.id.store_item_book_cover;
      ShapeableImageView storeItemBookCover = ViewBindings.findChildViewById(rootView, id);
      if (storeItemBookCover == null) {
        break missingId;
      }

      id = R.id.store_item_book_desc;
      TextView storeItemBookDesc = ViewBindings.findChildViewById(rootView, id);
      if (storeItemBookDesc == null) {
        break missingId;
      }

      id = R.id.store_item_book_name;
      TextView storeItemBookName = ViewBindings.findChildViewById(rootView, id);
      if (storeItemBookName == null) {
        break missingId;
      }

      // Several arguments share the TextView type, so their order here must match the
      // constructor's parameters exactly; a swap would still compile but wire the wrong views to
      // the fields.
      return new StoreBookItemBinding4((ConstraintLayout) rootView, bookScore, bookTag,
          storeItemBookCategoryName, storeItemBookCover, storeItemBookDesc, storeItemBookName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
