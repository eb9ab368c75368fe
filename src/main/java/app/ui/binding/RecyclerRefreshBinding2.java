/*
 * Binds a screen whose CoordinatorLayout root has, among its descendants, a toolbar, an
 * AppBarLayout, a SwipeRefreshLayout, an Epoxy recycler view and a status layout. bind takes an
 * already-inflated root and resolves five views by id in turn. It returns a binding holding four
 * of them plus the root. The first failed lookup ends the search and throws a NullPointerException
 * naming that id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.widgets.StatusLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.opomah.app.R;

public final class RecyclerRefreshBinding2 implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final EpoxyRecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final StatusLayout statusLayout;

    @NonNull
    public final Toolbar toolbar;

    public RecyclerRefreshBinding2(@NonNull CoordinatorLayout rootView,
            @NonNull EpoxyRecyclerView recyclerView,
            @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull StatusLayout statusLayout,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.statusLayout = statusLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerRefreshBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The search runs among rootView's descendants, so these ids must sit below the root
            // rather than on it.
            id = R.id.recycler_view;
            EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.status_layout;
            StatusLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The topPanel AppBarLayout, whose id comes from a different package's R class, must
            // be present for bind to succeed, but no field keeps it.
            id = com.appsflyer.R.id.topPanel;
            AppBarLayout topPanel = ViewBindings.findChildViewById(rootView, id);
            if (topPanel == null) {
                break missingId;
            }

            // Only reached when all five lookups returned non-null, so every @NonNull field is
            // satisfied. The cast fails with ClassCastException if the root is not a
            // CoordinatorLayout.
            return new RecyclerRefreshBinding2((CoordinatorLayout) rootView, recyclerView,
                    refreshLayout, statusLayout, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
