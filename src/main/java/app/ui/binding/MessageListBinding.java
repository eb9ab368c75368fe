/*
 * Binds a message list screen rooted in a CoordinatorLayout. inflate creates the view tree from
 * message_list and hands it to bind. bind then looks up each required id in turn, hands the header
 * view to MessageCenterBinding.bind and builds the binding only when every step succeeds. A null
 * lookup breaks out of the labeled block, and its resource name goes into a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.widgets.ScrollChildSwipeRefreshLayout;
import app.framework.common.widgets.StatusLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.opomah.app.R;

/**
 * Binding for the message list screen. The header is an included layout wrapped in its own
 * MessageCenterBinding.
 */
public final class MessageListBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * Holds the nested binding object rather than the header View itself, so header children are
     * reached through it.
     */
    @NonNull
    public final MessageCenterBinding headerRoot;

    @NonNull
    public final EpoxyRecyclerView messageList;

    @NonNull
    public final ScrollChildSwipeRefreshLayout messageListRefresh;

    @NonNull
    public final StatusLayout messageListState;

    /**
     * messageListState and messagePageState share the StatusLayout type, so swapping
     * message_list_state and message_page_state in the layout would not make bind fail.
     */
    @NonNull
    public final StatusLayout messagePageState;

    @NonNull
    public final Toolbar toolbar;

    public MessageListBinding(@NonNull CoordinatorLayout rootView, @NonNull MessageCenterBinding headerRoot,
            @NonNull EpoxyRecyclerView messageList,
            @NonNull ScrollChildSwipeRefreshLayout messageListRefresh,
            @NonNull StatusLayout messageListState, @NonNull StatusLayout messagePageState,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.headerRoot = headerRoot;
        this.messageList = messageList;
        this.messageListRefresh = messageListRefresh;
        this.messageListState = messageListState;
        this.messagePageState = messagePageState;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with attachToRoot false so that bind runs on the new root itself, then adds it to
     * parent by hand when attachToParent is true. That path calls parent.addView, so a true flag
     * needs a non-null parent. Passing parent during inflation lets the root's layout parameters
     * be built from it.
     */
    @NonNull
    public static MessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(R.layout.message_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Ids are checked in the order header_root, message_list, message_list_refresh,
     * message_list_state, message_page_state, toolbar, then one AppBarLayout id. The first null
     * stops the chain, so later ids are never looked up.
     */
    @NonNull
    public static MessageListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.header_root;
            // The included header is looked up as a plain View so that MessageCenterBinding can check its
            // own children.
            View headerRoot = ViewBindings.findChildViewById(rootView, id);
            if (headerRoot == null) {
                break missingId;
            }
            // MessageCenterBinding.bind may throw on its own for views missing inside the header, before
            // the later ids here are checked.
            MessageCenterBinding header = MessageCenterBinding.bind(headerRoot);

            id = R.id.message_list;
            EpoxyRecyclerView messageList = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (messageList == null) {
                break missingId;
            }

            id = R.id.message_list_refresh;
            ScrollChildSwipeRefreshLayout messageListRefresh = (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (messageListRefresh == null) {
                break missingId;
            }

            id = R.id.message_list_state;
            StatusLayout messageListState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
            if (messageListState == null) {
                break missingId;
            }

            id = R.id.message_page_state;
            StatusLayout messagePageState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
            if (messagePageState == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = com.appsflyer.R.id.topPanel;
            AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (topPanel == null) {
                break missingId;
            }

            // The root is cast to CoordinatorLayout only here, after all lookups, and the nested
            // header binding is passed in place of the raw header view.
            return new MessageListBinding((CoordinatorLayout) rootView, header, messageList,
                    messageListRefresh, messageListState, messagePageState, toolbar);
        }
        // Only a null lookup made directly in this method reaches here; exceptions from the nested
        // header bind propagate unchanged.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
