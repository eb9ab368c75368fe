/*
 * Binds a filter panel whose root is a FrameLayout, holding a group container, two FlowLayouts for
 * sort and status and a submit text. bind requires seven ids in order and throws with the name of
 * the first absent one. The two section titles and the search filter text are looked up only to
 * enforce their presence. The constructor stores the four kept children and the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opomah.app.R;

import elritix.io.component.widget.FlowLayout;

public final class FilterBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat filterGroup;

  @NonNull
  public final FlowLayout filterSort;

  @NonNull
  public final FlowLayout filterStatus;

  @NonNull
  public final AppCompatTextView filterSubmit;

  public FilterBinding2(@NonNull FrameLayout rootView, @NonNull LinearLayoutCompat filterGroup,
      @NonNull FlowLayout filterSort, @NonNull FlowLayout filterStatus,
      @NonNull AppCompatTextView filterSubmit) {
    this.rootView = rootView;
    this.filterGroup = filterGroup;
    this.filterSort = filterSort;
    this.filterStatus = filterStatus;
    this.filterSubmit = filterSubmit;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterBinding2 bind(@NonNull View rootView) {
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

      // Titles sit between the groups in lookup order, so a layout missing both filter_sort_title
      // and filter_status reports filter_sort_title.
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

      // Checked last: a layout whose other six views all exist still fails bind if this one is
      // absent.
      id = R.id.search_filter;
      AppCompatTextView searchFilter = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (searchFilter == null) {
        break missingId;
      }

      return new FilterBinding2((FrameLayout) rootView, filterGroup, filterSort, filterStatus,
          filterSubmit);
    }
    // The id left by the last assignment before the break names the view in the message, for
    // example R.id.filter_submit when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
