/*
 * Holds a tips layout's button and message text under a ConstraintLayout root. bind finds both
 * children and throws a NullPointerException naming the first missing id; otherwise it returns a
 * binding holding all three views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.opomah.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TipsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the view with id btn.
   */
  @NonNull
  public final AppCompatTextView button;

  @NonNull
  public final AppCompatTextView tips;

  public TipsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView button,
      @NonNull AppCompatTextView tips) {
    this.rootView = rootView;
    this.button = button;
    this.tips = tips;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn;
      AppCompatTextView button = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.tips;
      AppCompatTextView tips = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // The root cast runs only after both children are found, so a wrong root type fails here
      // with ClassCastException.
      return new TipsBinding((ConstraintLayout) rootView, button, tips);
    }
    // id is btn if the button was absent, otherwise tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
