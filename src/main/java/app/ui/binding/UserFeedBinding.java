/*
 * Binds the user feed tree, whose root is a CoordinatorLayout, keeping a header text, a toolbar, a
 * feed list, a refresh layout and a status layout. bind looks up six ids in order and throws a
 * NullPointerException naming the first id not found. The app bar id, taken from another library's
 * R class, must be present, but no field keeps it.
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
 * View binding for the user feed layout.
 */
public final class UserFeedBinding implements ViewBinding {
    /**
     * The cast root passed to bind, returned by getRoot.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final AppCompatTextView headerText;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Bound from R.id.user_feed_list.
     */
    @NonNull
    public final RecyclerView feedList;

    @NonNull
    public final ScrollChildSwipeRefreshLayout refresh;

    @NonNull
    public final StatusLayout status;

    /**
     * headerText and toolbar come before rootView in the parameters, unlike the field order, so
     * callers must follow this signature.
     */
    public UserFeedBinding(@NonNull AppCompatTextView headerText, @NonNull Toolbar toolbar,
            @NonNull CoordinatorLayout rootView,
            @NonNull RecyclerView feedList, @NonNull ScrollChildSwipeRefreshLayout refresh,
            @NonNull StatusLayout status) {
        this.rootView = rootView;
        this.headerText = headerText;
        this.toolbar = toolbar;
        this.feedList = feedList;
        this.refresh = refresh;
        this.status = status;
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
    public static UserFeedBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out with its id.
        int id;
        // id keeps the last id tried, so after a break the message names the missing view; if the
        // header is absent, it names feed_header_text.
        missingId: {
            id = R.id.feed_header_text;
            AppCompatTextView headerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Checked for presence only, between the toolbar and list lookups; no app bar field
            // exists.
            id = com.appsflyer.R.id.topPanel;
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.user_feed_list;
            RecyclerView feedList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (feedList == null) {
                break missingId;
            }

            id = R.id.user_feed_refresh;
            ScrollChildSwipeRefreshLayout refresh = (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refresh == null) {
                break missingId;
            }

            id = R.id.user_feed_status;
            StatusLayout status = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            // Arguments follow the constructor's order, with the cast root third.
            return new UserFeedBinding(headerText, toolbar, (CoordinatorLayout) rootView, feedList,
                    refresh, status);
        }
        // getResourceName converts the failed numeric id into its readable name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
