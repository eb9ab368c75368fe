/*
 * Holds typed references to the views of the library_folder layout under a CoordinatorLayout root.
 * The folder header has an editable name field, a name label, a close icon, a top view and its own
 * RecyclerView. The shelf part has a list, a StatusLayout, a select-all and delete bar, and a
 * toolbar. inflate builds that layout and hands its root to bind. bind checks fifteen IDs in a
 * fixed order and constructs the holder with fourteen children plus the root, or throws with the
 * first ID it did not find; the app bar is part of that check but is not stored.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.framework.common.widgets.StatusLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.opomah.app.R;

public final class LibraryFolderBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final ConstraintLayout bgFolderView;

    /**
     * The folder name is bound twice, once as this editable field and once as the tvFolderName
     * label. bind requires both, so a layout carrying only one of them fails.
     */
    @NonNull
    public final AppCompatEditText etFolderName;

    @NonNull
    public final AppCompatImageView folderClose;

    /**
     * One of two RecyclerViews on this screen. This one comes from folder_rv, while shelfList
     * comes from shelf_list.
     */
    @NonNull
    public final RecyclerView folderRv;

    /**
     * Typed as plain View and found without a cast, so any view type carrying folder_top satisfies
     * bind.
     */
    @NonNull
    public final View folderTop;

    @NonNull
    public final StatusLayout libraryListState;

    /**
     * Bound from R.id.select_all, while shelfSelectAllGroup is bound from R.id.shelf_select_all.
     * The field names do not mirror the IDs, so check the ID in bind before renaming either one.
     */
    @NonNull
    public final AppCompatCheckBox selectAllCheckBox;

    @NonNull
    public final ConstraintLayout selectGroup;

    @NonNull
    public final FrameLayout shelfDelete;

    /**
     * Comes from R.id.shelf_delete_tv and sits beside the shelfDelete FrameLayout from
     * R.id.shelf_delete.
     */
    @NonNull
    public final AppCompatTextView shelfDeleteText;

    @NonNull
    public final RecyclerView shelfList;

    @NonNull
    public final FrameLayout shelfSelectAllGroup;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView tvFolderName;

    /**
     * The parameter order matches both the field order and the positional call in bind. Several
     * types repeat: two RecyclerViews, two ConstraintLayouts, two FrameLayouts and two
     * AppCompatTextViews. Swapping same-typed arguments would compile and silently bind the wrong
     * views.
     */
    public LibraryFolderBinding(@NonNull CoordinatorLayout rootView,
                                @NonNull ConstraintLayout bgFolderView,
                                @NonNull AppCompatEditText etFolderName,
                                @NonNull AppCompatImageView folderClose,
                                @NonNull RecyclerView folderRv,
                                @NonNull View folderTop,
                                @NonNull StatusLayout libraryListState,
                                @NonNull AppCompatCheckBox selectAllCheckBox,
                                @NonNull ConstraintLayout selectGroup,
                                @NonNull FrameLayout shelfDelete,
                                @NonNull AppCompatTextView shelfDeleteText,
                                @NonNull RecyclerView shelfList,
                                @NonNull FrameLayout shelfSelectAllGroup,
                                @NonNull Toolbar toolbar,
                                @NonNull AppCompatTextView tvFolderName) {
        this.rootView = rootView;
        this.bgFolderView = bgFolderView;
        this.etFolderName = etFolderName;
        this.folderClose = folderClose;
        this.folderRv = folderRv;
        this.folderTop = folderTop;
        this.libraryListState = libraryListState;
        this.selectAllCheckBox = selectAllCheckBox;
        this.selectGroup = selectGroup;
        this.shelfDelete = shelfDelete;
        this.shelfDeleteText = shelfDeleteText;
        this.shelfList = shelfList;
        this.shelfSelectAllGroup = shelfSelectAllGroup;
        this.toolbar = toolbar;
        this.tvFolderName = tvFolderName;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching so the parent can provide layout params, then adds the view only
     * when attachToParent is true. In that case parent must be non-null, or addView fails.
     */
    @NonNull
    public static LibraryFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(R.layout.library_folder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibraryFolderBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after the nested ifs fall through it names the
        // first view that was absent. Example: if the lookups up to shelf_delete succeed but
        // shelf_delete_tv returns null, id is R.id.shelf_delete_tv and that name is reported.
        int id;
        missingId: {
            id = R.id.bg_folder_view;
            // Each lookup returns null when no view under rootView has the ID. A match of the
            // wrong type makes its cast throw ClassCastException rather than reach the
            // missing-view error.
            ConstraintLayout bgFolderView = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.bg_folder_view);
            if (bgFolderView != null) {
                id = R.id.et_folder_name;
                AppCompatEditText etFolderName = (AppCompatEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.et_folder_name);
                if (etFolderName != null) {
                    id = R.id.folder_close;
                    AppCompatImageView folderClose = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.folder_close);
                    if (folderClose != null) {
                        id = R.id.folder_rv;
                        RecyclerView folderRv = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.folder_rv);
                        if (folderRv != null) {
                            id = R.id.folder_top;
                            // No cast here, matching the View-typed field, so only the ID's
                            // presence is checked.
                            View folderTop = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.folder_top);
                            if (folderTop != null) {
                                id = R.id.library_list_state;
                                StatusLayout libraryListState =
                                        (StatusLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.library_list_state);
                                if (libraryListState != null) {
                                    id = R.id.select_all;
                                    AppCompatCheckBox selectAllCheckBox =
                                            (AppCompatCheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.select_all);
                                    if (selectAllCheckBox != null) {
                                        id = R.id.select_group;
                                        ConstraintLayout selectGroup =
                                                (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.select_group);
                                        if (selectGroup != null) {
                                            id = R.id.shelf_delete;
                                            FrameLayout shelfDelete = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.shelf_delete);
                                            if (shelfDelete != null) {
                                                id = R.id.shelf_delete_tv;
                                                AppCompatTextView shelfDeleteText =
                                                        (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.shelf_delete_tv);
                                                if (shelfDeleteText != null) {
                                                    id = R.id.shelf_list;
                                                    RecyclerView shelfList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.shelf_list);
                                                    if (shelfList != null) {
                                                        id = R.id.shelf_select_all;
                                                        FrameLayout shelfSelectAllGroup =
                                                                (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.shelf_select_all);
                                                        if (shelfSelectAllGroup != null) {
                                                            id = R.id.toolbar;
                                                            Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                                            if (toolbar != null) {
                                                                // Like in the other screens, the app bar must be
                                                                // present but is discarded after the null check. The
                                                                // holder keeps no reference to it.
                                                                id = com.appsflyer.R.id.topPanel;
                                                                AppBarLayout appBarLayout =
                                                                        (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.appsflyer.R.id.topPanel);
                                                                if (appBarLayout != null) {
                                                                    // Checked last, after the app bar. A layout that
                                                                    // lacks both views therefore reports the app bar ID,
                                                                    // not tv_folder_name.
                                                                    id = R.id.tv_folder_name;
                                                                    AppCompatTextView tvFolderName =
                                                                            (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_folder_name);
                                                                    if (tvFolderName != null) {
                                                                        // rootView is cast to CoordinatorLayout only after
                                                                        // all fifteen lookups pass. A wrong root type
                                                                        // surfaces as ClassCastException at this point.
                                                                        return new LibraryFolderBinding((CoordinatorLayout) rootView,
                                                                                bgFolderView, etFolderName, folderClose, folderRv, folderTop,
                                                                                libraryListState, selectAllCheckBox, selectGroup, shelfDelete,
                                                                                shelfDeleteText, shelfList, shelfSelectAllGroup, toolbar, tvFolderName);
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName converts the numeric ID to
        // its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
