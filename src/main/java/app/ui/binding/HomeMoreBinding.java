/*
 * Binds the home "more" tree, whose root is a CoordinatorLayout, keeping an Epoxy list, a swipe
 * refresh layout, a status layout and a toolbar. bind looks up five ids in order and throws a
 * NullPointerException naming the first one absent. The app bar id from another library's R class
 * must be present, though no field keeps it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.framework.common.widgets.StatusLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.opomah.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the home "more" list layout.
 */
public final class HomeMoreBinding implements ViewBinding {
    /**
     * The cast root passed to bind, returned by getRoot.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * An EpoxyRecyclerView bound from R.id.home_more_list.
     */
    @NonNull
    public final EpoxyRecyclerView list;

    @NonNull
    public final SwipeRefreshLayout refresh;

    /**
     * Bound from R.id.home_more_state, so the field name and id name differ.
     */
    @NonNull
    public final StatusLayout status;

    @NonNull
    public final Toolbar toolbar;

    public HomeMoreBinding(@NonNull CoordinatorLayout rootView, @NonNull EpoxyRecyclerView list,
            @NonNull SwipeRefreshLayout refresh, @NonNull StatusLayout status,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.list = list;
        this.refresh = refresh;
        this.status = status;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * The root must be a CoordinatorLayout, and each child must have the type its cast expects, or
     * a ClassCastException is thrown instead of the missing-view exception.
     */
    @NonNull
    public static HomeMoreBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out with its id.
        int id;
        // A break leaves id at the failed lookup; if refresh is missing, the message names
        // home_more_refresh.
        missingId: {
            id = R.id.home_more_list;
            EpoxyRecyclerView list = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.home_more_refresh;
            SwipeRefreshLayout refresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refresh == null) {
                break missingId;
            }

            id = R.id.home_more_state;
            StatusLayout status = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Required to be present only; no field holds the app bar.
            id = com.appsflyer.R.id.topPanel;
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed.
            return new HomeMoreBinding((CoordinatorLayout) rootView, list, refresh, status,
                    toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
