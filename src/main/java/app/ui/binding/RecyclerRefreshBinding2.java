package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.StatusLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.opomah.app.R;

import util.ViewFinder;

/**
 * Binding for a CoordinatorLayout screen with a toolbar, a refresh layout, an Epoxy list and a
 * status layout.
 */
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
            id = R.id.recycler_view;
            EpoxyRecyclerView recyclerView = ViewFinder.findChild(id, rootView);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = ViewFinder.findChild(id, rootView);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.status_layout;
            StatusLayout statusLayout = ViewFinder.findChild(id, rootView);
            if (statusLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewFinder.findChild(id, rootView);
            if (toolbar == null) {
                break missingId;
            }

            // This ID is taken from com.appsflyer.R rather than the app's R. The view must exist,
            // but it is not kept in a field.
            id = com.appsflyer.R.id.topPanel;
            AppBarLayout topPanel = ViewFinder.findChild(id, rootView);
            if (topPanel == null) {
                break missingId;
            }

            return new RecyclerRefreshBinding2((CoordinatorLayout) rootView, recyclerView,
                    refreshLayout, statusLayout, toolbar);
        }
        // id holds the lookup that failed, so the exception names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
