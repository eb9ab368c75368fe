/*
 * Wraps an inflated layout whose root is a FrameLayout and exposes four of its descendants (a
 * RecyclerView, a SwipeRefreshLayout, a StatusLayout and a Toolbar) as final fields. The static
 * bind method looks up six descendants in a fixed order and requires every one to exist. It keeps
 * four of them plus the cast root; the CoordinatorLayout and AppBarLayout lookups serve only as
 * presence checks. If any lookup returns null, control leaves the labelled block and a
 * NullPointerException names that first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.framework.common.widgets.StatusLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.opomah.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActCenterBinding implements ViewBinding {
    /**
     * Same object as the view passed to bind, cast to FrameLayout.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final StatusLayout statusLayout;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Stores the views as given without checking them; only bind guarantees they are non-null and
     * of the right types.
     */
    public ActCenterBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView,
                            @NonNull SwipeRefreshLayout refreshLayout,
                            @NonNull StatusLayout statusLayout, @NonNull Toolbar toolbar) {
        this.root = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.statusLayout = statusLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ActCenterBinding bind(@NonNull View rootView) {
        // id holds the last looked-up id, so a missing view can be reported by name.
        int id;
        // Each lookup breaks out of this block on null, so later lookups are skipped and only the
        // first absent view is reported. The block always ends in a return, so the code after it
        // runs only after a break.
        missingId:
        {
            id = R.id.actcenter_list;
            RecyclerView actcenterList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (actcenterList == null) {
                break missingId;
            }

            id = R.id.actcenter_refresh;
            SwipeRefreshLayout actcenterRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (actcenterRefresh == null) {
                break missingId;
            }

            id = R.id.actcenter_status;
            StatusLayout actcenterStatus = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
            if (actcenterStatus == null) {
                break missingId;
            }

            // The CoordinatorLayout found here is not stored in any field; the lookup only makes
            // its absence fatal.
            id = R.id.setting_root;
            CoordinatorLayout settingRoot = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
            if (settingRoot == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // This id comes from a different package's R class than the others; the AppBarLayout
            // is likewise checked but not kept.
            id = com.appsflyer.R.id.topPanel;
            AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (topPanel == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a FrameLayout, even when every
            // child was found.
            return new ActCenterBinding((FrameLayout) rootView, actcenterList, actcenterRefresh,
                    actcenterStatus, toolbar);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message,
        // and throws Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
