/*
 * Binds the error layout, a ConstraintLayout root, and exposes the root and the error_btn text
 * view as fields. inflate hands the new tree to bind. bind checks error_btn and then error_title,
 * and throws with the missing id's name if either lookup fails.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opomah.app.R;

public final class ErrorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView errorBtn;

    public ErrorBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull TextView errorBtn) {
        this.rootLayout = rootLayout;
        this.errorBtn = errorBtn;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflating with attach set to false keeps the choice of attaching in this method, and
        // bind always receives the newly created root view.
        View root = inflater.inflate(R.layout.error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ErrorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.error_btn;
            TextView errorBtn = ViewBindings.findChildViewById(rootView, id);
            if (errorBtn == null) {
                break missingId;
            }

            // error_title is required for bind to succeed, yet it is not passed to the
            // constructor, so no field exposes it.
            id = R.id.error_title;
            TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
            if (errorTitle == null) {
                break missingId;
            }

            return new ErrorBinding((ConstraintLayout) rootView, errorBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
