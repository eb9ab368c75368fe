/*
 * Binds a CardView-rooted layout with five required children: two TextViews under the
 * dialog_action ids, a cover image, and title and description texts, all kept in final fields.
 * bind checks each id in order and throws a NullPointerException with the missing view's resource
 * name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opomah.app.R;

/**
 * Uses the same id names as UserActionItemBinding, but here dialogActionCancel is a TextView, so
 * the same ids bind to different view classes in the two layouts.
 */
public final class UserActionDialogBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;
    @NonNull
    public final TextView dialogActionCancel;
    @NonNull
    public final TextView dialogActionCheck;
    @NonNull
    public final AppCompatImageView userActionCover;
    @NonNull
    public final TextView userActionDesc;
    @NonNull
    public final TextView userActionTitle;

    public UserActionDialogBinding(@NonNull CardView rootView,
                                    @NonNull TextView dialogActionCancel,
                                    @NonNull TextView dialogActionCheck,
                                    @NonNull AppCompatImageView userActionCover,
                                    @NonNull TextView userActionDesc,
                                    @NonNull TextView userActionTitle) {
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

    /**
     * Ids are checked in the order cancel, check, cover, desc, title; if both cover and title are
     * absent, the error names user_action_cover.
     */
    @NonNull
    public static UserActionDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.dialog_action_cancel;
            TextView dialogActionCancel = ViewBindings.findChildViewById(rootView, id);
            if (dialogActionCancel == null) {
                break missingId;
            }

            id = R.id.dialog_action_check;
            TextView dialogActionCheck = ViewBindings.findChildViewById(rootView, id);
            if (dialogActionCheck == null) {
                break missingId;
            }

            id = R.id.user_action_cover;
            // The found view is cast to AppCompatImageView at this assignment, so a view outside
            // that class hierarchy throws ClassCastException rather than reaching the null check.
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

            // The root must actually be a CardView; another type fails at this cast after every
            // child was found.
            return new UserActionDialogBinding((CardView) rootView, dialogActionCancel,
                    dialogActionCheck, userActionCover, userActionDesc, userActionTitle);
        }
        // Only a break reaches this point, carrying the id of the absent view into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
