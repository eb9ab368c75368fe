/*
 * Binds a ConstraintLayout-rooted layout with five required children under the same ids as the
 * dialog binding: an image for dialog_action_cancel, a TextView for dialog_action_check, a cover
 * image, and title and description texts. bind looks them up in order and throws naming the first
 * missing one. Otherwise it stores all five with the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opomah.app.R;

public final class UserActionItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * dialogActionCancel is an AppCompatImageView here, while UserActionDialogBinding types the
     * same id as a TextView, so code moving between the two bindings cannot assume one type.
     */
    @NonNull
    public final AppCompatImageView dialogActionCancel;
    @NonNull
    public final TextView dialogActionCheck;
    @NonNull
    public final AppCompatImageView userActionCover;
    @NonNull
    public final TextView userActionDesc;
    @NonNull
    public final TextView userActionTitle;

    public UserActionItemBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull AppCompatImageView dialogActionCancel,
                                  @NonNull TextView dialogActionCheck,
                                  @NonNull AppCompatImageView userActionCover,
                                  @NonNull TextView userActionDesc, @NonNull TextView userActionTitle) {
        this.rootView = rootView;
        this.dialogActionCancel = dialogActionCancel;
        this.dialogActionCheck = dialogActionCheck;
        this.userActionCover = userActionCover;
        this.userActionDesc = userActionDesc;
        this.userActionTitle = userActionTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static UserActionItemBinding bind(@NonNull View rootView) {
        // id is set before each lookup; with dialog_action_check missing and everything else
        // present, the thrown message names dialog_action_check.
        int id;
        missingId: {
            id = R.id.dialog_action_cancel;
            AppCompatImageView dialogActionCancel = ViewBindings.findChildViewById(rootView, id);
            if (dialogActionCancel == null) {
                break missingId;
            }

            id = R.id.dialog_action_check;
            TextView dialogActionCheck = ViewBindings.findChildViewById(rootView, id);
            if (dialogActionCheck == null) {
                break missingId;
            }

            id = R.id.user_action_cover;
            AppCompatImageView userActionCover = ViewBindings.findChildViewById(rootView, id);
            if (userActionCover == null) {
                break missingId;
            }

            id = R.id.user_action_desc;
            TextView userActionDesc = ViewBindings.findChildViewById(rootView, id);
            if (userActionDesc == null) {
                break missingId;
            }

            id = R.id.user_action_title;
            TextView userActionTitle = ViewBindings.findChildViewById(rootView, id);
            if (userActionTitle == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails at this cast, after all five lookups
            // have passed.
            return new UserActionItemBinding((ConstraintLayout) rootView, dialogActionCancel,
                    dialogActionCheck, userActionCover, userActionDesc, userActionTitle);
        }
        // The resource name makes the exception say which id the layout lacks instead of showing a
        // bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
