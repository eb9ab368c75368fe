/*
 * Binds a library filter bar: a ConstraintLayout root with nested ConstraintLayout sections for
 * download list, filters, my unlocked, remove mark and sort, plus the text and image views beside
 * them. Callers supply an already-inflated root to bind. bind resolves nine children by id in
 * declaration order and builds the binding only when all nine are found. Every view that bind
 * checks is also stored, so each field maps to exactly one verified id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opomah.app.R;

public final class LibraryFilterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout libDownloadList;

    @NonNull
    public final AppCompatImageView libDownloadListDown;

    @NonNull
    public final ConstraintLayout libFilters;

    @NonNull
    public final TextView libFiltersType;

    @NonNull
    public final ConstraintLayout libMyUnlocked;

    @NonNull
    public final ConstraintLayout libRemoveMark;

    @NonNull
    public final ConstraintLayout libSort;

    @NonNull
    public final TextView libSortType;

    @NonNull
    public final TextView tvRemoveMark;

    /**
     * Takes views already resolved by bind and does no checks of its own, so direct callers are
     * responsible for passing matching views.
     */
    public LibraryFilterBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout libDownloadList,
            @NonNull AppCompatImageView libDownloadListDown,
            @NonNull ConstraintLayout libFilters,
            @NonNull TextView libFiltersType,
            @NonNull ConstraintLayout libMyUnlocked,
            @NonNull ConstraintLayout libRemoveMark,
            @NonNull ConstraintLayout libSort,
            @NonNull TextView libSortType,
            @NonNull TextView tvRemoveMark) {
        this.rootLayout = rootLayout;
        this.libDownloadList = libDownloadList;
        this.libDownloadListDown = libDownloadListDown;
        this.libFilters = libFilters;
        this.libFiltersType = libFiltersType;
        this.libMyUnlocked = libMyUnlocked;
        this.libRemoveMark = libRemoveMark;
        this.libSort = libSort;
        this.libSortType = libSortType;
        this.tvRemoveMark = tvRemoveMark;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LibraryFilterBinding bind(@NonNull View rootView) {

        // id is declared outside the labeled block so that it is still in scope after a break. It
        // carries the id of the failed lookup to the error message.
        int id;

        missingId:
        {
            // Lookups run in field order. With lib_download_list present but
            // lib_download_list_down absent, bind stops at the second check and reports
            // lib_download_list_down without touching the remaining seven ids.
            id = R.id.lib_download_list;
            ConstraintLayout libDownloadList = ViewBindings.findChildViewById(rootView, id);
            if (libDownloadList == null) {
                break missingId;
            }

            id = R.id.lib_download_list_down;
            AppCompatImageView libDownloadListDown = ViewBindings.findChildViewById(rootView, id);
            if (libDownloadListDown == null) {
                break missingId;
            }

            id = R.id.lib_filters;
            ConstraintLayout libFilters = ViewBindings.findChildViewById(rootView, id);
            if (libFilters == null) {
                break missingId;
            }

            id = R.id.lib_filters_type;
            TextView libFiltersType = ViewBindings.findChildViewById(rootView, id);
            if (libFiltersType == null) {
                break missingId;
            }

            id = R.id.lib_my_unlocked;
            ConstraintLayout libMyUnlocked = ViewBindings.findChildViewById(rootView, id);
            if (libMyUnlocked == null) {
                break missingId;
            }

            id = R.id.lib_remove_mark;
            ConstraintLayout libRemoveMark = ViewBindings.findChildViewById(rootView, id);
            if (libRemoveMark == null) {
                break missingId;
            }

            id = R.id.lib_sort;
            ConstraintLayout libSort = ViewBindings.findChildViewById(rootView, id);
            if (libSort == null) {
                break missingId;
            }

            id = R.id.lib_sort_type;
            TextView libSortType = ViewBindings.findChildViewById(rootView, id);
            if (libSortType == null) {
                break missingId;
            }

            id = R.id.tv_remove_mark;
            TextView tvRemoveMark = ViewBindings.findChildViewById(rootView, id);
            if (tvRemoveMark == null) {
                break missingId;
            }

            // All ten constructor arguments are non-null here, because every lookup above exits on
            // null. The root cast throws ClassCastException if the layout's top view is not a
            // ConstraintLayout.
            return new LibraryFilterBinding((ConstraintLayout) rootView, libDownloadList, libDownloadListDown, libFilters, libFiltersType, libMyUnlocked, libRemoveMark, libSort, libSortType, tvRemoveMark);
        }

        // Reached only by a break. getResourceName expands the integer id to a readable name, and
        // the resulting NullPointerException propagates to whoever called bind.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
