package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opomah.app.R;

import views.ViewLookup;

/**
 * Binds the confirm dialog; the title view is required but not kept.
 */
public final class ConfirmDialogBinding implements ViewBinding {
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final TextView confirmButton;
    @NonNull
    public final TextView description;
    @NonNull
    public final ConstraintLayout rootView;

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
        TextView btnCancel = (TextView) ViewLookup.findChildViewById(R.id.btn_cancel, rootView);
        if (btnCancel != null) {
            id = R.id.btn_confirm;
            TextView btnConfirm = (TextView) ViewLookup.findChildViewById(R.id.btn_confirm, rootView);
            if (btnConfirm != null) {
                id = R.id.des;
                TextView des = (TextView) ViewLookup.findChildViewById(R.id.des, rootView);
                if (des != null) {
                    // The title ID comes from the com.appsflyer R class, not the app's own, so the
                    // layout must use that resource ID for the lookup to find it.
                    id = com.appsflyer.R.id.title;
                    TextView title = (TextView) ViewLookup.findChildViewById(com.appsflyer.R.id.title, rootView);
                    if (title != null) {
                        // des is stored as description; the root must be a ConstraintLayout.
                        return new ConfirmDialogBinding((ConstraintLayout) rootView, btnCancel, btnConfirm, des);
                    }
                }
            }
        }
        // Names the first ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
