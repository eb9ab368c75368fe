/*
 * Binds a tag list screen whose root is a CoordinatorLayout. It exposes a filter group and search
 * filter text, an EpoxyRecyclerView, a StatusLayout, a SwipeRefreshLayout and a toolbar. bind
 * resolves seven descendants in a fixed order and returns a binding only when all exist; the last
 * of them, an AppBarLayout, must be present but is not stored. Any missing view stops the search
 * and raises a NullPointerException naming that id's resource.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.framework.common.widgets.StatusLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.opomah.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TagListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayoutCompat filterGroup;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView searchFilter;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Constructor parameters come in a different order from the fields, starting with searchFilter
   * and placing rootView fourth. bind passes them in that parameter order.
   */
  public TagListBinding(@NonNull AppCompatTextView searchFilter,
      @NonNull LinearLayoutCompat filterGroup, @NonNull Toolbar toolbar,
      @NonNull CoordinatorLayout rootView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull StatusLayout statusLayout, @NonNull EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.filterGroup = filterGroup;
    this.recyclerView = recyclerView;
    this.searchFilter = searchFilter;
    this.statusLayout = statusLayout;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TagListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filter_group;
      LinearLayoutCompat filterGroup =
          (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (filterGroup == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView =
          (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_filter;
      AppCompatTextView searchFilter =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (searchFilter == null) {
        break missingId;
      }

      id = R.id.status_layout;
      StatusLayout statusLayout = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.tag_list_refresh;
      SwipeRefreshLayout refreshLayout =
          (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This id comes from the R class of another package rather than the app's own R, so the
      // AppBarLayout must carry that package's topPanel id. It is checked after all six stored
      // views.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      return new TagListBinding(searchFilter, filterGroup, toolbar, (CoordinatorLayout) rootView,
          refreshLayout, statusLayout, recyclerView);
    }
    // getResourceName reports the package that owns the id. A missing top panel therefore yields a
    // name under that other package rather than under the app's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
