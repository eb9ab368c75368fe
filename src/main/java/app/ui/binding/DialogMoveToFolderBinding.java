/*
 * Binds the views of a move-to-folder dialog laid out in a ConstraintLayout: an add row, a cancel
 * text, a close icon, a divider, a leading view and a RecyclerView list. bind resolves each child
 * under the given root in a fixed order and throws a NullPointerException with the resource name
 * of the first child that is absent. Once all seven are found, it wraps six of them plus the root
 * in a holder of final fields. The title text must be present but is not stored, so callers cannot
 * reach it through this class.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.opomah.app.R;

public final class DialogMoveToFolderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dialogMoveToFolderAdd;

  @NonNull
  public final AppCompatTextView dialogMoveToFolderCancel;

  @NonNull
  public final AppCompatImageView dialogMoveToFolderClose;

  /**
   * Kept as a plain View with no cast, so any widget class under this id is accepted.
   */
  @NonNull
  public final View dialogMoveToFolderDiver;

  @NonNull
  public final View dialogMoveToFolderFirstView;

  @NonNull
  public final RecyclerView dialogMoveToFolderRv;

  public DialogMoveToFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogMoveToFolderAdd,
      @NonNull AppCompatTextView dialogMoveToFolderCancel,
      @NonNull AppCompatImageView dialogMoveToFolderClose, @NonNull View dialogMoveToFolderDiver,
      @NonNull View dialogMoveToFolderFirstView, @NonNull RecyclerView dialogMoveToFolderRv) {
    this.rootView = rootView;
    this.dialogMoveToFolderAdd = dialogMoveToFolderAdd;
    this.dialogMoveToFolderCancel = dialogMoveToFolderCancel;
    this.dialogMoveToFolderClose = dialogMoveToFolderClose;
    this.dialogMoveToFolderDiver = dialogMoveToFolderDiver;
    this.dialogMoveToFolderFirstView = dialogMoveToFolderFirstView;
    this.dialogMoveToFolderRv = dialogMoveToFolderRv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMoveToFolderBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup sets id and breaks to the throw after the block. Falling
    // through to the return means every lookup succeeded.
    missingId: {
      ConstraintLayout dialogMoveToFolderAdd = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.dialog_move_to_folder_add);
      if (dialogMoveToFolderAdd == null) {
        id = R.id.dialog_move_to_folder_add;
        break missingId;
      }

      AppCompatTextView dialogMoveToFolderCancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.dialog_move_to_folder_cancel);
      if (dialogMoveToFolderCancel == null) {
        id = R.id.dialog_move_to_folder_cancel;
        break missingId;
      }

      AppCompatImageView dialogMoveToFolderClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.dialog_move_to_folder_close);
      if (dialogMoveToFolderClose == null) {
        id = R.id.dialog_move_to_folder_close;
        break missingId;
      }

      // Unlike the typed lookups above, there is no cast here, so a view of any class passes; only
      // a null result fails.
      View dialogMoveToFolderDiver = ViewBindings.findChildViewById(rootView, R.id.dialog_move_to_folder_diver);
      if (dialogMoveToFolderDiver == null) {
        id = R.id.dialog_move_to_folder_diver;
        break missingId;
      }

      View dialogMoveToFolderFirstView = ViewBindings.findChildViewById(rootView, R.id.dialog_move_to_folder_first_view);
      if (dialogMoveToFolderFirstView == null) {
        id = R.id.dialog_move_to_folder_first_view;
        break missingId;
      }

      RecyclerView dialogMoveToFolderRv = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.dialog_move_to_folder_rv);
      if (dialogMoveToFolderRv == null) {
        id = R.id.dialog_move_to_folder_rv;
        break missingId;
      }

      // Checked last, so a missing title is reported only when the six views before it were all
      // found; its reference is then dropped.
      AppCompatTextView dialogMoveToFolderTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.dialog_move_to_folder_title);
      if (dialogMoveToFolderTitle == null) {
        id = R.id.dialog_move_to_folder_title;
        break missingId;
      }

      // The root must be a ConstraintLayout. This cast runs only after every required child was
      // found, so a wrong root type shows up as ClassCastException rather than as the missing-view
      // message.
      return new DialogMoveToFolderBinding((ConstraintLayout) rootView, dialogMoveToFolderAdd,
          dialogMoveToFolderCancel, dialogMoveToFolderClose, dialogMoveToFolderDiver,
          dialogMoveToFolderFirstView, dialogMoveToFolderRv);
    }
    // id always holds the lookup that broke out, since each break is preceded by its own
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
