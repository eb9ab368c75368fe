/*
 * Binds a card item whose root CardView doubles as the container and holds one shapeable cover
 * image. bind casts the root, finds the cover and fails with the cover's resource name if it is
 * missing.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.opomah.app.R;

public final class ItemCoverBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final ShapeableImageView cover;

  public ItemCoverBinding(@NonNull CardView rootView, @NonNull CardView cardContainer,
      @NonNull ShapeableImageView cover) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.cover = cover;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoverBinding bind(@NonNull View rootView) {
    // The root card is also the card container.
    CardView cardContainer = (CardView) rootView;
    // The root cast above runs first, so a root that is not a CardView throws ClassCastException
    // before the cover is searched.
    ShapeableImageView cover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.cover);
    if (cover == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cover)));
    }

    // Passing the same card twice makes rootView and cardContainer one object, so changes through
    // either field affect the same view.
    return new ItemCoverBinding(cardContainer, cardContainer, cover);
  }
}
