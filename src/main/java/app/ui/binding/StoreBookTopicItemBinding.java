/*
 * Binds a ConstraintLayout item holding a ShapeableImageView cover and a name label; bind finds
 * both by id, throws naming the first one absent, and stores both with the root.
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

public final class StoreBookTopicItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView storeItemBookTopicCover;

  @NonNull
  public final TextView storeItemBookTopicName;

  public StoreBookTopicItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView storeItemBookTopicCover, @NonNull TextView storeItemBookTopicName) {
    this.rootView = rootView;
    this.storeItemBookTopicCover = storeItemBookTopicCover;
    this.storeItemBookTopicName = storeItemBookTopicName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreBookTopicItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.store_item_book_topic_cover;
      // A view with this id that is not a ShapeableImageView fails the cast with
      // ClassCastException rather than the missing-id NullPointerException below.
      ShapeableImageView storeItemBookTopicCover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (storeItemBookTopicCover == null) {
        break missingId;
      }

      id = R.id.store_item_book_topic_name;
      TextView storeItemBookTopicName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (storeItemBookTopicName == null) {
        break missingId;
      }

      return new StoreBookTopicItemBinding((ConstraintLayout) rootView, storeItemBookTopicCover,
          storeItemBookTopicName);
    }
    // If the name view is missing, id still holds store_item_book_topic_name from the assignment
    // before the break, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
