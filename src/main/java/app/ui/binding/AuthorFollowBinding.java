/*
 * Binds the views of the author_follow layout to typed final fields, so callers use them directly
 * instead of looking each one up. inflate builds the layout and hands its root to bind. bind finds
 * five required children by id in a fixed order, then either returns a binding or throws, naming
 * the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.opomah.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AuthorFollowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found under the id author_follow rather than one matching the field name, so renaming that
     * layout id means changing bind.
     */
    @NonNull
    public final LinearLayoutCompat followButton;

    @NonNull
    public final AppCompatImageView followIcon;

    @NonNull
    public final TextView followText;

    /**
     * Found under book_status; statusDesc comes from book_status_desc.
     */
    @NonNull
    public final TextView status;

    @NonNull
    public final TextView statusDesc;

    public AuthorFollowBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayoutCompat followButton,
            @NonNull AppCompatImageView followIcon, @NonNull TextView followText,
            @NonNull TextView status, @NonNull TextView statusDesc) {
        this.rootView = rootView;
        this.followButton = followButton;
        this.followIcon = followIcon;
        this.followText = followText;
        this.status = status;
        this.statusDesc = statusDesc;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * A non-null parent supplies layout params even when the root is not attached. Passing
     * attachToParent true requires a non-null parent.
     */
    @NonNull
    public static AuthorFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Attachment is done by hand below, so the value returned here is always the inflated
        // root, which bind then casts to ConstraintLayout.
        View root = inflater.inflate(R.layout.author_follow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AuthorFollowBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Any failed lookup breaks out of this block with id still holding the missing view's id,
        // and control reaches the return only when all five are found. Because the lookups run in
        // this order, a layout lacking both author_follow_iv and book_status reports
        // author_follow_iv.
        missingId: {
            id = R.id.author_follow;
            LinearLayoutCompat followButton = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (followButton == null) {
                break missingId;
            }

            id = R.id.author_follow_iv;
            AppCompatImageView followIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (followIcon == null) {
                break missingId;
            }

            id = R.id.author_follow_tv;
            TextView followText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (followText == null) {
                break missingId;
            }

            id = R.id.book_status;
            TextView status = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = R.id.book_status_desc;
            TextView statusDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusDesc == null) {
                break missingId;
            }

            // The root itself must be a ConstraintLayout. Any other root type throws
            // ClassCastException here, even after every child was found.
            return new AuthorFollowBinding((ConstraintLayout) rootView, followButton, followIcon,
                    followText, status, statusDesc);
        }
        // getResourceName gives the full package:type/entry form, so the message ends with a name
        // such as id/book_status instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
