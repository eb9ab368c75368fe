/*
 * Gives typed access to a purchase row: bind takes a ConstraintLayout root and finds its required
 * start_purchase text by id, so callers reach that text without further lookups.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.opomah.app.R;

/** Binds a fuel-bag SKU row with its purchase button. */
public final class StartPurchaseBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView startPurchase;

    private StartPurchaseBinding(@NonNull ConstraintLayout rootView, @NonNull TextView startPurchase) {
        this.rootView = rootView;
        this.startPurchase = startPurchase;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static StartPurchaseBinding bind(@NonNull View rootView) {
        int id;
        // If start_purchase is absent, the block is left early and the method throws
        // NullPointerException naming that id, so it never returns a binding with a null view.
        missingId: {
            id = R.id.start_purchase;
            TextView startPurchase = ViewBindings.findChildViewById(rootView, id);
            if (startPurchase == null) {
                break missingId;
            }

            return new StartPurchaseBinding((ConstraintLayout) rootView, startPurchase);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
