/*
 * Binds a ranking screen rooted in a CoordinatorLayout: an app bar with a toolbar, a tab
 * RecyclerView with its own status layout, and an Epoxy content list inside a refresh container
 * with a second status layout. bind looks up all seven children in a fixed order. The first one
 * not found stops the lookups, and its resource name goes into a NullPointerException. Every
 * checked view is kept in a field, so the returned binding exposes all of them.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.framework.common.widgets.ScrollChildSwipeRefreshLayout;
import app.framework.common.widgets.StatusLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.opomah.app.R;

public final class RankingFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final EpoxyRecyclerView rankingFragmentList;

  /**
   * Typed as the app's own ScrollChildSwipeRefreshLayout; the cast at lookup fails if the layout
   * puts another class under this id.
   */
  @NonNull
  public final ScrollChildSwipeRefreshLayout rankingFragmentRefresh;

  /**
   * This field has the same type as rankingTabState. The constructor takes the two in the third
   * and fifth state positions, so swapping them compiles but binds the wrong views.
   */
  @NonNull
  public final StatusLayout rankingFragmentState;

  @NonNull
  public final RecyclerView rankingTabList;

  @NonNull
  public final StatusLayout rankingTabState;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout topPanel;

  public RankingFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EpoxyRecyclerView rankingFragmentList,
      @NonNull ScrollChildSwipeRefreshLayout rankingFragmentRefresh,
      @NonNull StatusLayout rankingFragmentState, @NonNull RecyclerView rankingTabList,
      @NonNull StatusLayout rankingTabState, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout topPanel) {
    this.rootView = rootView;
    this.rankingFragmentList = rankingFragmentList;
    this.rankingFragmentRefresh = rankingFragmentRefresh;
    this.rankingFragmentState = rankingFragmentState;
    this.rankingTabList = rankingTabList;
    this.rankingTabState = rankingTabState;
    this.toolbar = toolbar;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is set before its lookup, so the value left in id at a break is the missing view's
      // id.
      id = R.id.ranking_fragment_list;
      EpoxyRecyclerView rankingFragmentList = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rankingFragmentList == null) {
        break missingId;
      }

      id = R.id.ranking_fragment_refresh;
      ScrollChildSwipeRefreshLayout rankingFragmentRefresh = (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (rankingFragmentRefresh == null) {
        break missingId;
      }

      id = R.id.ranking_fragment_state;
      StatusLayout rankingFragmentState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (rankingFragmentState == null) {
        break missingId;
      }

      id = R.id.ranking_tab_list;
      RecyclerView rankingTabList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rankingTabList == null) {
        break missingId;
      }

      id = R.id.ranking_tab_state;
      StatusLayout rankingTabState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (rankingTabState == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The app bar id is taken from a resource class outside the app's own R; the lookup still
      // searches under this root.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root cast then requires a
      // CoordinatorLayout.
      return new RankingFragmentBinding((CoordinatorLayout) rootView, rankingFragmentList,
          rankingFragmentRefresh, rankingFragmentState, rankingTabList, rankingTabState, toolbar,
          topPanel);
    }
    // Example: if ranking_tab_list is absent, the three earlier lookups have passed, id equals
    // R.id.ranking_tab_list, and the later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
