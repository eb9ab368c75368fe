/*
 * Gives typed access to the five views of a home page layout rooted in a ConstraintLayout. bind
 * looks up each id in a fixed order and throws NullPointerException naming the first one absent;
 * when all are found it passes them, with the cast root, to the constructor. Every lookup is
 * stored in a field, so the binding mirrors the required views one to one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.widgets.NestEpoxyRecyclerView;
import app.framework.common.widgets.ScrollChildSwipeRefreshLayout;
import app.framework.common.widgets.StatusLayout;

import com.opomah.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomePageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NestEpoxyRecyclerView homePageList;

  @NonNull
  public final ScrollChildSwipeRefreshLayout homePageRefresh;

  @NonNull
  public final FrameLayout homePageRewards;

  @NonNull
  public final ImageView homePageRewardsClose;

  @NonNull
  public final StatusLayout homePageState;

  /**
   * Stores the arguments as given; only bind checks that each is present and of the declared type.
   */
  public HomePageBinding(@NonNull ConstraintLayout rootView, @NonNull NestEpoxyRecyclerView homePageList,
      @NonNull ScrollChildSwipeRefreshLayout homePageRefresh, @NonNull FrameLayout homePageRewards,
      @NonNull ImageView homePageRewardsClose, @NonNull StatusLayout homePageState) {
    this.rootView = rootView;
    this.homePageList = homePageList;
    this.homePageRefresh = homePageRefresh;
    this.homePageRewards = homePageRewards;
    this.homePageRewardsClose = homePageRewardsClose;
    this.homePageState = homePageState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePageBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so when a check breaks out of this labeled block, id
    // still holds the missing view's id for the error message.
    missingId: {
      id = R.id.home_page_list;
      NestEpoxyRecyclerView homePageList = (NestEpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (homePageList == null) {
        break missingId;
      }

      id = R.id.home_page_refresh;
      ScrollChildSwipeRefreshLayout homePageRefresh =
          (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (homePageRefresh == null) {
        break missingId;
      }

      // home_page_rewards and home_page_rewards_close are both required; bind fails if either is
      // missing.
      id = R.id.home_page_rewards;
      FrameLayout homePageRewards = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (homePageRewards == null) {
        break missingId;
      }

      id = R.id.home_page_rewards_close;
      ImageView homePageRewardsClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (homePageRewardsClose == null) {
        break missingId;
      }

      id = R.id.home_page_state;
      StatusLayout homePageState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (homePageState == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new HomePageBinding((ConstraintLayout) rootView, homePageList, homePageRefresh,
          homePageRewards, homePageRewardsClose, homePageState);
    }
    // Example: if home_page_refresh is absent, one lookup succeeds, the second breaks out with id
    // at R.id.home_page_refresh, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
