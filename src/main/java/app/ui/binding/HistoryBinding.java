/*
 * Holds typed references to the views of a history screen: a toolbar, a RecyclerView with its
 * StatusLayout, and a selection bar with select-all and delete controls, all under a
 * CoordinatorLayout root. There is no inflate method here, so the caller must supply an
 * already-built root to bind. bind finds each child by ID in a fixed order and constructs the
 * holder only when every one is present. Otherwise it throws with the first missing ID. The
 * AppBarLayout lookup takes part in that check, but its result is not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.framework.common.widgets.StatusLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.opomah.app.R;

public final class HistoryBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final FrameLayout historyDelete;

    @NonNull
    public final AppCompatCheckBox historyDeleteCheckBox;

    @NonNull
    public final RecyclerView historyList;

    @NonNull
    public final StatusLayout historyListState;

    /**
     * Bound from R.id.select_all, while the delete checkbox comes from R.id.history_delete_cb.
     * Both are AppCompatCheckBox, so only the ID tells them apart.
     */
    @NonNull
    public final AppCompatCheckBox selectAllCheckBox;

    @NonNull
    public final FrameLayout selectAllGroup;

    @NonNull
    public final ConstraintLayout selectGroup;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The parameter order differs from the field order, and bind passes arguments by position.
     * Reordering these parameters needs a matching change in the call inside bind. The two
     * FrameLayouts and the two checkboxes share types, so a swap between them would still compile
     * and bind the wrong views.
     */
    public HistoryBinding(@NonNull FrameLayout historyDelete, @NonNull FrameLayout selectAllGroup,
                          @NonNull AppCompatCheckBox historyDeleteCheckBox, @NonNull AppCompatCheckBox selectAllCheckBox,
                          @NonNull Toolbar toolbar, @NonNull ConstraintLayout selectGroup,
                          @NonNull CoordinatorLayout rootView, @NonNull RecyclerView historyList,
                          @NonNull StatusLayout historyListState) {
        this.rootView = rootView;
        this.historyDelete = historyDelete;
        this.historyDeleteCheckBox = historyDeleteCheckBox;
        this.historyList = historyList;
        this.historyListState = historyListState;
        this.selectAllCheckBox = selectAllCheckBox;
        this.selectAllGroup = selectAllGroup;
        this.selectGroup = selectGroup;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static HistoryBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so the error can name it. Example: if every view through
        // select_group is found but toolbar is not, id is R.id.toolbar when the nested ifs end,
        // and that name goes into the exception.
        int id;
        missingId: {
            id = R.id.history_delete;
            // Each lookup returns null when no view under rootView carries the ID. A view with the
            // ID but the wrong type makes the cast throw ClassCastException instead.
            FrameLayout historyDelete = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.history_delete);
            if (historyDelete != null) {
                id = R.id.history_delete_cb;
                AppCompatCheckBox historyDeleteCheckBox =
                        (AppCompatCheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.history_delete_cb);
                if (historyDeleteCheckBox != null) {
                    id = R.id.history_list;
                    RecyclerView historyList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.history_list);
                    if (historyList != null) {
                        id = R.id.history_list_state;
                        StatusLayout historyListState =
                                (StatusLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.history_list_state);
                        if (historyListState != null) {
                            id = R.id.select_all;
                            AppCompatCheckBox selectAllCheckBox =
                                    (AppCompatCheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.select_all);
                            if (selectAllCheckBox != null) {
                                id = R.id.select_all_group;
                                FrameLayout selectAllGroup =
                                        (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.select_all_group);
                                if (selectAllGroup != null) {
                                    id = R.id.select_group;
                                    ConstraintLayout selectGroup =
                                            (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.select_group);
                                    if (selectGroup != null) {
                                        id = R.id.toolbar;
                                        Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                        if (toolbar != null) {
                                            // The app bar is required for bind to succeed, but
                                            // unlike the other views it is only tested for null
                                            // and then dropped. The holder has no field for it.
                                            id = com.appsflyer.R.id.topPanel;
                                            AppBarLayout appBarLayout = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.appsflyer.R.id.topPanel);
                                            if (appBarLayout != null) {
                                                // Arguments follow the constructor's parameter
                                                // order, not the field order. rootView is cast to
                                                // CoordinatorLayout only here, after all nine child
                                                // lookups have passed.
                                                return new HistoryBinding(historyDelete, selectAllGroup,
                                                        historyDeleteCheckBox, selectAllCheckBox, toolbar, selectGroup,
                                                        (CoordinatorLayout) rootView, historyList, historyListState);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName gives the ID's
        // package:type/name form for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
