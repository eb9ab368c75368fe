/*
 * Binds a FrameLayout-rooted layout that must contain four children of fixed types, but keeps only
 * flLoadingPurchase and productPageState beside the root. lv_loading and tv_purchase are checked
 * for presence alone.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.widgets.LoadingView;
import app.framework.common.widgets.StatusLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opomah.app.R;

public final class ProductPurchaseBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ConstraintLayout flLoadingPurchase;
    @NonNull
    public final StatusLayout productPageState;

    public ProductPurchaseBinding(@NonNull FrameLayout rootView,
                                   @NonNull ConstraintLayout flLoadingPurchase,
                                   @NonNull StatusLayout productPageState) {
        this.rootView = rootView;
        this.flLoadingPurchase = flLoadingPurchase;
        this.productPageState = productPageState;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductPurchaseBinding bind(@NonNull View rootView) {
        // The order of lookups decides the error: with both lv_loading and tv_purchase absent,
        // lv_loading is reported because it is checked second and tv_purchase fourth.
        int id;
        missingId: {
            id = R.id.fl_loading_purchase;
            ConstraintLayout flLoadingPurchase = ViewBindings.findChildViewById(rootView, id);
            if (flLoadingPurchase == null) {
                break missingId;
            }

            id = R.id.lv_loading;
            // The LoadingView type is still enforced on the found view even though the result is
            // not kept, so a different class under this id fails at the assignment.
            LoadingView lvLoading = ViewBindings.findChildViewById(rootView, id);
            if (lvLoading == null) {
                break missingId;
            }

            id = R.id.product_page_state;
            StatusLayout productPageState = ViewBindings.findChildViewById(rootView, id);
            if (productPageState == null) {
                break missingId;
            }

            id = R.id.tv_purchase;
            AppCompatTextView tvPurchase = ViewBindings.findChildViewById(rootView, id);
            if (tvPurchase == null) {
                break missingId;
            }

            // A root that is not a FrameLayout fails at this cast with ClassCastException rather
            // than with the missing-view message.
            return new ProductPurchaseBinding((FrameLayout) rootView, flLoadingPurchase,
                    productPageState);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
