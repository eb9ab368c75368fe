/*
 * Binds the feed detail tree, whose root is a CoordinatorLayout, keeping the list, the refresh
 * layout, the status layout, the reply submit text and the toolbar. bind looks up six ids in order
 * and throws a NullPointerException that names the first id not found. The app bar id comes from
 * another library's R class; it must be present, but the binding keeps no field for it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.framework.common.widgets.ScrollChildSwipeRefreshLayout;
import app.framework.common.widgets.StatusLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.opomah.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the feed detail layout.
 */
public final class FeedDetailBinding implements ViewBinding {
    /**
     * The root that bind casts from the view it receives; getRoot returns it.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ScrollChildSwipeRefreshLayout refresh;

    @NonNull
    public final StatusLayout status;

    @NonNull
    public final AppCompatTextView replySubmit;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The parameter order differs from the field order: replySubmit and toolbar come first and
     * rootView third, so callers must match this signature, not the field list.
     */
    public FeedDetailBinding(@NonNull AppCompatTextView replySubmit, @NonNull Toolbar toolbar,
            @NonNull CoordinatorLayout rootView, @NonNull RecyclerView list,
            @NonNull ScrollChildSwipeRefreshLayout refresh, @NonNull StatusLayout status) {
        this.rootView = rootView;
        this.list = list;
        this.refresh = refresh;
        this.status = status;
        this.replySubmit = replySubmit;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * The root must be a CoordinatorLayout, or the cast in the return statement throws
     * ClassCastException after all six lookups pass.
     */
    @NonNull
    public static FeedDetailBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out with its id.
        int id;
        // id holds the last id tried, so after a break it names the missing view; if only the
        // toolbar is absent, the message names toolbar.
        missingId: {
            id = R.id.feed_detail_list;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.feed_detail_refresh;
            ScrollChildSwipeRefreshLayout refresh = (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refresh == null) {
                break missingId;
            }

            id = R.id.feed_detail_status;
            StatusLayout status = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = R.id.feed_reply_submit;
            AppCompatTextView replySubmit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (replySubmit == null) {
                break missingId;
            }

            // The same toolbar id is bound by the home "more" and user feed bindings as well.
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Required only to be present; the binding stores no app bar reference.
            id = com.appsflyer.R.id.topPanel;
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            // Arguments follow the constructor's own order, with the cast root in third place.
            return new FeedDetailBinding(replySubmit, toolbar, (CoordinatorLayout) rootView, list, refresh, status);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
