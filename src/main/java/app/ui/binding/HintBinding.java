/*
 * Binds a hint layout with a ConstraintLayout root and requires a text view with id hint beneath
 * it. Only the root is kept in the binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.opomah.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HintBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public HintBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the hint view is missing, the exception carries this id's resource name. The root cast
      // runs only after the check passes.
      id = R.id.hint;
      AppCompatTextView hint = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      return new HintBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
