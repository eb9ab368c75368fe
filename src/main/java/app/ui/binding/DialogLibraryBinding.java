/*
 * Holds typed references to the views of the dialog_library_delete layout: cancel and delete
 * buttons, a check box with its group, and a hint text. inflate builds the view tree and passes it
 * to bind. bind looks up each view under the root in a fixed order, then either returns a binding
 * holding all five or throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.opomah.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogLibraryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final LinearLayoutCompat checkBoxGroup;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final TextView deleteHint;

  public DialogLibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull AppCompatCheckBox checkBox,
      @NonNull LinearLayoutCompat checkBoxGroup, @NonNull MaterialButton deleteButton,
      @NonNull TextView deleteHint) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.checkBox = checkBox;
    this.checkBoxGroup = checkBoxGroup;
    this.deleteButton = deleteButton;
    this.deleteHint = deleteHint;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
    boolean attachToParent) {
    // Inflation always passes false for attaching, so the inflated root itself is returned rather
    // than the parent. When attachToParent is true the root is added by hand, which requires
    // parent to be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_library_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLibraryBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest lookup, so after a break it names the view that was
    // missing. For example, if the cancel button is found but the check box is not, the exception
    // reports the resource name of dialog_library_check_box.
    int id;
    missingId: {
      id = R.id.dialog_library_cancel;
      MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dialog_library_check_box;
      AppCompatCheckBox checkBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.dialog_library_check_box_group;
      LinearLayoutCompat checkBoxGroup =
          (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (checkBoxGroup == null) {
        break missingId;
      }

      id = R.id.dialog_library_delete;
      MaterialButton deleteButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.dialog_library_delete_hint;
      TextView deleteHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deleteHint == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root of another type fails with
      // ClassCastException rather than with the missing-view message.
      return new DialogLibraryBinding((ConstraintLayout) rootView, cancelButton, checkBox,
          checkBoxGroup, deleteButton, deleteHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
