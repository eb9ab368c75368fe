/*
 * Holds the title, content and two button text views of a dialog whose root is a ConstraintLayout.
 * bind looks up four children in the order content, left button, right button, title. If one is
 * missing it throws a NullPointerException with that id's resource name; otherwise it returns a
 * binding that keeps all four plus the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.opomah.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView leftButton;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final TextView titleView;

  public DialogBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView contentView,
      @NonNull TextView leftButton, @NonNull TextView rightButton, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_content;
      TextView contentView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.dialog_left_btn;
      TextView leftButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.dialog_right_btn;
      TextView rightButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      // The title is checked last, so a layout lacking both content and title reports the content
      // id, since the first failure ends the search.
      id = R.id.dialog_title;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root cast comes after the lookups, so a root of the wrong type surfaces as
      // ClassCastException rather than as the missing-view message.
      return new DialogBinding2((ConstraintLayout) rootView, contentView, leftButton, rightButton,
          titleView);
    }
    // Reached only by a break, when id is the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
