/*
 * Binds a ConstraintLayout dialog root to its description text and its confirm button. bind looks
 * up the description first and then the button, and throws an exception naming the first one that
 * is missing. The root is cast and never looked up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.opomah.app.R;

/** Binds the dialog that shows a full description with a confirm button. */
public final class DescViewAllDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView confirmButton;

    /**
     * The constructor is private, so the two TextView fields are set only by bind, after both
     * lookups succeed.
     */
    private DescViewAllDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView descriptionText, @NonNull TextView confirmButton) {
        this.rootView = rootView;
        this.descriptionText = descriptionText;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DescViewAllDialogBinding bind(@NonNull View rootView) {
        int id;
        // Both lookups break here on failure, which leaves id set to the missing view.
        missingId: {
            id = R.id.description_text;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.confirm_button;
            TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the dialog root is not a ConstraintLayout.
            return new DescViewAllDialogBinding((ConstraintLayout) rootView, descriptionText, confirmButton);
        }
        // Worked case: if only confirm_button is missing, id still holds R.id.confirm_button, and
        // its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
