/*
 * Binds a payment list screen rooted in a CoordinatorLayout, exposing the list, its refresh
 * wrapper, a page status view and the toolbar. bind confirms five ids, including an appbar that
 * must be present but is not kept as a field. It reports the first missing one by resource name in
 * a NullPointerException.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.widgets.ScrollChildSwipeRefreshLayout;
import app.framework.common.widgets.StatusLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.opomah.app.R;

public final class PaymentListBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView paymentList;

    @NonNull
    public final StatusLayout paymentPageState;

    @NonNull
    public final ScrollChildSwipeRefreshLayout paymentRefresh;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Parameter order differs from field order: toolbar comes first, then root, list, refresh
     * layout and page state. Keep positional call sites matching this order when adding views,
     * because paymentRefresh and paymentPageState share no type and would fail to compile if
     * swapped, but the toolbar and root placement is easy to misread.
     */
    public PaymentListBinding(@NonNull Toolbar toolbar, @NonNull CoordinatorLayout rootView,
            @NonNull RecyclerView paymentList, @NonNull ScrollChildSwipeRefreshLayout paymentRefresh,
            @NonNull StatusLayout paymentPageState) {
        this.rootView = rootView;
        this.paymentList = paymentList;
        this.paymentPageState = paymentPageState;
        this.paymentRefresh = paymentRefresh;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * The appbar id is checked first, so a layout without it fails before any stored view is
     * looked up. If both appbar and toolbar are missing, the message names appbar.
     */
    @NonNull
    public static PaymentListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.appbar;
            AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.payment_list;
            RecyclerView paymentList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (paymentList == null) {
                break missingId;
            }

            id = R.id.payment_page_state;
            StatusLayout paymentPageState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
            if (paymentPageState == null) {
                break missingId;
            }

            id = R.id.payment_refresh;
            ScrollChildSwipeRefreshLayout paymentRefresh = (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (paymentRefresh == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Arguments follow the constructor's toolbar-first order; paymentRefresh comes before
            // paymentPageState here, the reverse of the field order.
            return new PaymentListBinding(toolbar, (CoordinatorLayout) rootView, paymentList,
                    paymentRefresh, paymentPageState);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
