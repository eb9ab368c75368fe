/*
 * Binds a store book item with a ConstraintLayout root, exposing a tag text, a cover image and a
 * name text. bind finds the three views in the order tag, cover, name. It returns the binding when
 * all three exist and otherwise throws with the resource name of the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.opomah.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StoreItemBookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bookTag;

  @NonNull
  public final ShapeableImageView bookCover;

  @NonNull
  public final TextView bookName;

  public StoreItemBookBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bookTag,
      @NonNull ShapeableImageView bookCover, @NonNull TextView bookName) {
    this.rootView = rootView;
    this.bookTag = bookTag;
    this.bookCover = bookCover;
    this.bookName = bookName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemBookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // book_tag is looked up first. For example, a layout that has the cover and name but no tag
      // fails at this step, and the message names book_tag.
      id = R.id.book_tag;
      TextView bookTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookTag == null) {
        break missingId;
      }

      id = R.id.store_item_book_cover;
      ShapeableImageView bookCover =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.store_item_book_name;
      TextView bookName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      // The root cast runs after the lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException.
      return new StoreItemBookBinding((ConstraintLayout) rootView, bookTag, bookCover, bookName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
