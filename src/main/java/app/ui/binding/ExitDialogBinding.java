/*
 * Binds a ConstraintLayout dialog root to its OK and cancel TextViews. bind checks ok_button
 * before cancel_button, so if both are missing, only ok_button is named in the exception.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.opomah.app.R;

/** Binds the exit dialog: OK and cancel buttons. */
public final class ExitDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView okButton;

    @NonNull
    public final TextView cancelButton;

    /**
     * The constructor is private; bind is the only entry point and passes only non-null views.
     */
    private ExitDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView okButton, @NonNull TextView cancelButton) {
        this.rootView = rootView;
        this.okButton = okButton;
        this.cancelButton = cancelButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ExitDialogBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block and skips the constructor call.
        missingId: {
            id = R.id.ok_button;
            TextView okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            id = R.id.cancel_button;
            TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            // The root is cast rather than searched, so it must itself be a ConstraintLayout.
            return new ExitDialogBinding((ConstraintLayout) rootView, okButton, cancelButton);
        }
        // Resolves the id left by the last lookup into a resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
