/*
 * Binds the action dialog layout, whose FrameLayout root holds a cover image, a title, a
 * description and two text actions. bind looks up the five child ids in order and throws with the
 * resource name of the first one that is absent. Otherwise it passes the views it found to the
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.opomah.app.R;

public final class DialogActionBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView dialogActionCancel;

  @NonNull
  public final TextView dialogActionCheck;

  /**
   * Not a child view: bind sets this to the root itself, so dialogFrame and rootView always refer
   * to the same object when built through bind.
   */
  @NonNull
  public final FrameLayout dialogFrame;

  @NonNull
  public final AppCompatImageView userActionCover;

  @NonNull
  public final TextView userActionDesc;

  @NonNull
  public final TextView userActionTitle;

  public DialogActionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView dialogActionCancel, @NonNull TextView dialogActionCheck,
      @NonNull FrameLayout dialogFrame, @NonNull AppCompatImageView userActionCover,
      @NonNull TextView userActionDesc, @NonNull TextView userActionTitle) {
    this.rootView = rootView;
    this.dialogActionCancel = dialogActionCancel;
    this.dialogActionCheck = dialogActionCheck;
    this.dialogFrame = dialogFrame;
    this.userActionCover = userActionCover;
    this.userActionDesc = userActionDesc;
    this.userActionTitle = userActionTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * The root must be a FrameLayout. Another root type fails with ClassCastException at the cast
   * partway through, once both action ids have been found.
   */
  @NonNull
  public static DialogActionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dialog_action_cancel;
      TextView dialogActionCancel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dialogActionCancel == null) {
        break missingId;
      }

      id = R.id.dialog_action_check;
      TextView dialogActionCheck = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dialogActionCheck == null) {
        break missingId;
      }

      // The cast is taken before the last three lookups, so a wrong root type is reported as a
      // cast failure even if later ids are also absent.
      FrameLayout dialogFrame = (FrameLayout) rootView;

      id = R.id.user_action_cover;
      AppCompatImageView userActionCover = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userActionCover == null) {
        break missingId;
      }

      id = R.id.user_action_desc;
      TextView userActionDesc = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userActionDesc == null) {
        break missingId;
      }

      id = R.id.user_action_title;
      TextView userActionTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userActionTitle == null) {
        break missingId;
      }

      // rootView is cast again here, so the same root reaches the constructor twice, once directly
      // and once as dialogFrame.
      return new DialogActionBinding((FrameLayout) rootView, dialogActionCancel, dialogActionCheck,
          dialogFrame, userActionCover, userActionDesc, userActionTitle);
    }
    // id is left at the failed lookup; an absent title, for example, leaves it at
    // user_action_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
