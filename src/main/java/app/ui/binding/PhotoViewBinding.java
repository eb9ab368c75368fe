/*
 * Binds a layout whose ConstraintLayout root contains a PhotoView from the uk.co.senab.photoview
 * library, found by id photo_view. bind returns the binding when that view exists and otherwise
 * throws a NullPointerException naming the id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.opomah.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.senab.photoview.PhotoView;

public final class PhotoViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PhotoView photoView;

  public PhotoViewBinding(@NonNull ConstraintLayout rootView, @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.photo_view;
      // The lookup result is cast to PhotoView, so a view with this id but of another class throws
      // ClassCastException instead of the missing-view message.
      PhotoView photoView = (PhotoView) ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      return new PhotoViewBinding((ConstraintLayout) rootView, photoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
