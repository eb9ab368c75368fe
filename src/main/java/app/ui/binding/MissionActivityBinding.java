/*
 * Binds a mission screen rooted in a CoordinatorLayout to its EpoxyRecyclerView list,
 * swipe-refresh layout, status layout and toolbar. bind checks five child IDs in order, stores
 * four of them, and throws naming the first ID it cannot find.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.widgets.StatusLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.opomah.app.R;

public final class MissionActivityBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final EpoxyRecyclerView missionList;

  /**
   * Unlike the gift screen binding, this refresh field is a plain SwipeRefreshLayout, so any
   * subclass in the layout passes the cast.
   */
  @NonNull
  public final SwipeRefreshLayout missionRefresh;

  @NonNull
  public final StatusLayout missionStatus;

  @NonNull
  public final Toolbar toolbar;

  public MissionActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EpoxyRecyclerView missionList, @NonNull SwipeRefreshLayout missionRefresh,
      @NonNull StatusLayout missionStatus, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.missionList = missionList;
    this.missionRefresh = missionRefresh;
    this.missionStatus = missionStatus;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionActivityBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which ID is reported when several are missing. If both
    // mission_status and toolbar are absent, only mission_status is named.
    missingId: {
      id = R.id.mission_list;
      EpoxyRecyclerView missionList = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (missionList == null) {
        break missingId;
      }

      id = R.id.mission_refresh;
      SwipeRefreshLayout missionRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (missionRefresh == null) {
        break missingId;
      }

      id = R.id.mission_status;
      StatusLayout missionStatus = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (missionStatus == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The app bar is required, is found through another package's R class, and is not kept in
      // the binding.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      return new MissionActivityBinding((CoordinatorLayout) rootView, missionList, missionRefresh,
          missionStatus, toolbar);
    }
    // Resolves the ID that was being looked up when the block was left, so the failure message
    // shows a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
