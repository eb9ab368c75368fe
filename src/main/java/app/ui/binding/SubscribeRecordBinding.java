/*
 * Wraps the views of the layout R.layout.subscribe_record_frag under a CoordinatorLayout root.
 * Both inflate overloads inflate that layout without attaching it, and one adds it to the parent
 * itself when asked. Both then delegate to bind, which checks a fixed list of IDs in order and
 * throws a NullPointerException naming the first absent one. When all are present, bind passes the
 * toolbar, the cast root and three content views to the constructor, whose final fields give
 * callers direct access.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import androidx.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.framework.common.widgets.ScrollChildSwipeRefreshLayout;
import app.framework.common.widgets.StatusLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.opomah.app.R;

public final class SubscribeRecordBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView recordListView;

    @NonNull
    public final ScrollChildSwipeRefreshLayout recordRefresh;

    @NonNull
    public final StatusLayout subPageState;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The toolbar comes first and the root second, unlike the field order, so callers building the
     * binding directly must follow this parameter order.
     */
    public SubscribeRecordBinding(@NonNull Toolbar toolbar, @NonNull CoordinatorLayout rootView,
            @NonNull RecyclerView recordListView,
            @NonNull ScrollChildSwipeRefreshLayout recordRefresh,
            @NonNull StatusLayout subPageState) {
        this.rootView = rootView;
        this.recordListView = recordListView;
        this.recordRefresh = recordRefresh;
        this.subPageState = subPageState;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Passes false for attachToRoot, so parent only supplies layout parameters for the new root
     * and the returned view stays detached. With a null parent, the root gets no parent-derived
     * layout parameters.
     */
    @NonNull
    public static SubscribeRecordBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent) {
        View root = inflater.inflate(R.layout.subscribe_record_frag, parent, false);
        return bind(root);
    }

    /**
     * Inflates detached and, when attachToParent is true, adds the root with parent.addView. The
     * view then joins parent with the layout parameters generated against it during inflation.
     */
    @NonNull
    public static SubscribeRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(R.layout.subscribe_record_frag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks appbar, record_list_view, record_refresh, sub_page_state and toolbar in that order.
     * The first null breaks to the shared throw, with id holding that ID.
     */
    @NonNull
    public static SubscribeRecordBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing ID is reported below.
        int id;
        missingId: {
            id = R.id.appbar;
            AppBarLayout appbar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.appbar);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.record_list_view;
            RecyclerView recordListView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.record_list_view);
            if (recordListView == null) {
                break missingId;
            }

            id = R.id.record_refresh;
            ScrollChildSwipeRefreshLayout recordRefresh = (ScrollChildSwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.record_refresh);
            if (recordRefresh == null) {
                break missingId;
            }

            id = R.id.sub_page_state;
            StatusLayout subPageState = (StatusLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.sub_page_state);
            if (subPageState == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed; the cast throws ClassCastException if
            // the layout root is not a CoordinatorLayout.
            return new SubscribeRecordBinding(toolbar, (CoordinatorLayout) rootView,
                    recordListView, recordRefresh, subPageState);
        }
        // getResourceName maps the failing id to its full resource name so the message identifies
        // the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
