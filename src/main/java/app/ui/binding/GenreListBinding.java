/*
 * Binds a genre list screen whose root is a CoordinatorLayout: a toolbar, a filter row with a
 * search filter text, a swipe-to-refresh container, a status layout and an Epoxy list. bind looks
 * up seven children in a fixed order. It either returns a fully populated binding or throws a
 * NullPointerException naming the first missing id. The app bar must be present but is not kept.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.opomah.app.R;

public final class GenreListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayoutCompat filterGroup;

  @NonNull
  public final EpoxyRecyclerView genreListList;

  @NonNull
  public final SwipeRefreshLayout genreListRefresh;

  @NonNull
  public final StatusLayout genreListState;

  @NonNull
  public final AppCompatTextView searchFilter;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameter order differs from field order: the search filter comes first and the root fourth.
   * Arguments must therefore follow this signature, not the field list.
   */
  public GenreListBinding(@NonNull AppCompatTextView searchFilter,
      @NonNull LinearLayoutCompat filterGroup, @NonNull Toolbar toolbar,
      @NonNull CoordinatorLayout rootView, @NonNull SwipeRefreshLayout genreListRefresh,
      @NonNull StatusLayout genreListState, @NonNull EpoxyRecyclerView genreListList) {
    this.rootView = rootView;
    this.filterGroup = filterGroup;
    this.genreListList = genreListList;
    this.genreListRefresh = genreListRefresh;
    this.genreListState = genreListState;
    this.searchFilter = searchFilter;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GenreListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Here id is set before each lookup rather than on failure, so at a break it already names
      // the view that was not found.
      id = R.id.filter_group;
      LinearLayoutCompat filterGroup = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (filterGroup == null) {
        break missingId;
      }

      id = R.id.genre_list_list;
      EpoxyRecyclerView genreListList = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (genreListList == null) {
        break missingId;
      }

      id = R.id.genre_list_refresh;
      SwipeRefreshLayout genreListRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (genreListRefresh == null) {
        break missingId;
      }

      id = R.id.genre_list_state;
      StatusLayout genreListState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (genreListState == null) {
        break missingId;
      }

      id = R.id.search_filter;
      AppCompatTextView searchFilter = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (searchFilter == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The app bar id comes from a resource class outside the app's own R. The view is only
      // checked for presence.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // Arguments follow the constructor's own order, and the root cast assumes a
      // CoordinatorLayout.
      return new GenreListBinding(searchFilter, filterGroup, toolbar, (CoordinatorLayout) rootView,
          genreListRefresh, genreListState, genreListList);
    }
    // Example: if the toolbar lookup returns null, id is R.id.toolbar and the message ends with
    // that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
