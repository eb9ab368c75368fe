package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opomah.app.R;

import util.ViewFinder;

/**
 * Binding for a ConstraintLayout root holding the download list, filter, unlocked, remove-mark and
 * sort areas, plus their texts and the arrow image.
 */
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

        int id;

        missingId:
        {
            id = R.id.lib_download_list;
            ConstraintLayout libDownloadList = ViewFinder.findChild(id, rootView);
            if (libDownloadList == null) {
                break missingId;
            }

            id = R.id.lib_download_list_down;
            AppCompatImageView libDownloadListDown = ViewFinder.findChild(id, rootView);
            if (libDownloadListDown == null) {
                break missingId;
            }

            id = R.id.lib_filters;
            ConstraintLayout libFilters = ViewFinder.findChild(id, rootView);
            if (libFilters == null) {
                break missingId;
            }

            id = R.id.lib_filters_type;
            TextView libFiltersType = ViewFinder.findChild(id, rootView);
            if (libFiltersType == null) {
                break missingId;
            }

            id = R.id.lib_my_unlocked;
            ConstraintLayout libMyUnlocked = ViewFinder.findChild(id, rootView);
            if (libMyUnlocked == null) {
                break missingId;
            }

            id = R.id.lib_remove_mark;
            ConstraintLayout libRemoveMark = ViewFinder.findChild(id, rootView);
            if (libRemoveMark == null) {
                break missingId;
            }

            id = R.id.lib_sort;
            ConstraintLayout libSort = ViewFinder.findChild(id, rootView);
            if (libSort == null) {
                break missingId;
            }

            id = R.id.lib_sort_type;
            TextView libSortType = ViewFinder.findChild(id, rootView);
            if (libSortType == null) {
                break missingId;
            }

            id = R.id.tv_remove_mark;
            TextView tvRemoveMark = ViewFinder.findChild(id, rootView);
            if (tvRemoveMark == null) {
                break missingId;
            }

            // All nine views are non-null at this point. The root itself is cast to
            // ConstraintLayout, which throws ClassCastException if the layout changes its root
            // type.
            return new LibraryFilterBinding((ConstraintLayout) rootView, libDownloadList, libDownloadListDown, libFilters, libFiltersType, libMyUnlocked, libRemoveMark, libSort, libSortType, tvRemoveMark);
        }

        // Reached only by a break, with id set to the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
