/*
 * Gives typed access to the close icon and the two text views of a rating dialog whose root is a
 * LinearLayoutCompat. bind looks up the three ids in order, throws NullPointerException naming the
 * first one missing, and otherwise builds the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.opomah.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RatingDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final TextView rating;

  @NonNull
  public final TextView suggesting;

  /**
   * rating and suggesting are both TextViews; swapping them compiles but binds each field to the
   * other view.
   */
  public RatingDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView close, @NonNull TextView rating, @NonNull TextView suggesting) {
    this.rootView = rootView;
    this.close = close;
    this.rating = rating;
    this.suggesting = suggesting;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so breaking out of this block leaves id naming the
    // missing view.
    missingId: {
      id = R.id.close;
      AppCompatImageView close = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.suggesting;
      TextView suggesting = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (suggesting == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayoutCompat.
      return new RatingDialogBinding((LinearLayoutCompat) rootView, close, rating, suggesting);
    }
    // Example: if suggesting is absent, two lookups succeed and the message ends with the resource
    // name of suggesting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
