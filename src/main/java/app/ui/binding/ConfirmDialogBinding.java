/*
 * Holds the cancel, confirm and description text views of a dialog layout. bind requires four
 * child IDs in order and throws, naming the first one not found. The title is required but not
 * kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opomah.app.R;

public final class ConfirmDialogBinding implements ViewBinding {
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final TextView confirmButton;
    @NonNull
    public final TextView description;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * All three children are TextView, so the compiler cannot catch swapped arguments; the order
     * is cancel, confirm, description.
     */
    public ConfirmDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelButton, @NonNull TextView confirmButton, @NonNull TextView description) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.description = description;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ConfirmDialogBinding bind(@NonNull View rootView) {
        int id = R.id.btn_cancel;
        TextView btnCancel = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn_cancel);
        if (btnCancel != null) {
            id = R.id.btn_confirm;
            TextView btnConfirm = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn_confirm);
            if (btnConfirm != null) {
                id = R.id.des;
                TextView des = (TextView) ViewBindings.findChildViewById(rootView, R.id.des);
                if (des != null) {
                    // This ID is read from another library's R class rather than the app's own,
                    // and the layout's title view must carry it.
                    id = com.appsflyer.R.id.title;
                    TextView title = (TextView) ViewBindings.findChildViewById(rootView, com.appsflyer.R.id.title);
                    if (title != null) {
                        return new ConfirmDialogBinding((ConstraintLayout) rootView, btnCancel, btnConfirm, des);
                    }
                }
            }
        }
        // Turns the failing ID into its resource name for the message; if the description is
        // missing, for example, that ID is R.id.des.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
