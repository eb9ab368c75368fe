/*
 * Binds a ConstraintLayout whose single required child is the project's AreaClickView, exposed as
 * userActionCover. bind looks up that one id below rootView and returns the binding, or throws a
 * NullPointerException naming the id when it is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.widgets.AreaClickView;

import com.opomah.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserActionCoverBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AreaClickView userActionCover;

    /**
     * Stores both views unchecked; bind supplies non-null ones.
     */
    public UserActionCoverBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull AreaClickView userActionCover) {
        this.root = rootView;
        this.userActionCover = userActionCover;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static UserActionCoverBinding bind(@NonNull View rootView) {
        // id holds the last looked-up id, so a missing view can be reported by name.
        int id;
        // With one lookup, the block either returns or breaks to the error path.
        missingId:
        {
            id = R.id.user_action_cover;
            // A view with this id that is not an AreaClickView throws ClassCastException rather
            // than the missing-view exception.
            AreaClickView userActionCover = (AreaClickView) ViewBindings.findChildViewById(rootView, id);
            if (userActionCover == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a ConstraintLayout.
            return new UserActionCoverBinding((ConstraintLayout) rootView, userActionCover);
        }
        // Reached only when the lookup returned null; getResourceName gives the id's readable name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
