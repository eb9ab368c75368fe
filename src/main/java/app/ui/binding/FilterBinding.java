/*
 * Binds a filter panel laid out in a LinearLayout with three FlowLayout groups, a group container
 * and a submit view. bind checks nine ids in order, but only five of the found views, plus the
 * root, reach the constructor. All nine must exist in the layout for binding to succeed. As in the
 * other bindings, the first missing id ends the labeled block and is reported by resource name in
 * a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opomah.app.R;

import elritix.io.component.widget.FlowLayout;

public final class FilterBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayoutCompat filterGroup;

    /**
     * filterSort, filterStatus and filterTag share the FlowLayout type, so swapping their ids in
     * the layout would still cast and bind without any error.
     */
    @NonNull
    public final FlowLayout filterSort;

    @NonNull
    public final FlowLayout filterStatus;

    /**
     * An AppCompatTextView, so the layout must use that class or a subclass at filter_submit.
     */
    @NonNull
    public final AppCompatTextView filterSubmit;

    @NonNull
    public final FlowLayout filterTag;

    /**
     * Parameter order matches field order, with the five views following the root.
     */
    public FilterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayoutCompat filterGroup, @NonNull FlowLayout filterSort, @NonNull FlowLayout filterStatus, @NonNull AppCompatTextView filterSubmit, @NonNull FlowLayout filterTag) {
        this.rootView = rootView;
        this.filterGroup = filterGroup;
        this.filterSort = filterSort;
        this.filterStatus = filterStatus;
        this.filterSubmit = filterSubmit;
        this.filterTag = filterTag;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Each title lookup comes right after its group's lookup. A missing title is therefore
     * reported before any later group is checked: without filter_sort_title, the message names it
     * even if filter_tag is also absent.
     */
    @NonNull
    public static FilterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.filter_group;
            LinearLayoutCompat filterGroup = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (filterGroup == null) {
                break missingId;
            }

            id = R.id.filter_sort;
            FlowLayout filterSort = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
            if (filterSort == null) {
                break missingId;
            }

            id = R.id.filter_sort_title;
            TextView filterSortTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (filterSortTitle == null) {
                break missingId;
            }

            id = R.id.filter_status;
            FlowLayout filterStatus = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
            if (filterStatus == null) {
                break missingId;
            }

            id = R.id.filter_status_title;
            TextView filterStatusTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (filterStatusTitle == null) {
                break missingId;
            }

            id = R.id.filter_submit;
            AppCompatTextView filterSubmit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (filterSubmit == null) {
                break missingId;
            }

            id = R.id.filter_tag;
            FlowLayout filterTag = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
            if (filterTag == null) {
                break missingId;
            }

            id = R.id.filter_tag_title;
            TextView filterTagTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (filterTagTitle == null) {
                break missingId;
            }

            id = R.id.search_filter;
            AppCompatTextView searchFilter = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (searchFilter == null) {
                break missingId;
            }

            // rootView is cast to LinearLayout only here, after every lookup has passed.
            return new FilterBinding((LinearLayout) rootView, filterGroup, filterSort, filterStatus,
                    filterSubmit, filterTag);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
