/*
 * Binds a list screen whose root is a LinearLayout, exposing a toolbar, a swipe-refresh container,
 * a status layout and a RecyclerView. bind looks up five descendants in a fixed order and returns
 * a binding only when all of them exist. The app bar with id lyt_appbar must be present but is not
 * stored. A missing view ends the lookup and raises a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.framework.common.widgets.ScrollChildSwipeRefreshLayout;
import app.framework.common.widgets.StatusLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.opomah.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PremiumListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ScrollChildSwipeRefreshLayout refreshLayout;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  public PremiumListBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollChildSwipeRefreshLayout refreshLayout, @NonNull StatusLayout statusLayout,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.statusLayout = statusLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The app bar is checked first, so its absence is reported before any of the four stored
      // views are examined.
      id = R.id.lyt_appbar;
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.premium_list_refresh;
      ScrollChildSwipeRefreshLayout refreshLayout =
          (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.premium_list_status;
      StatusLayout statusLayout = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.premium_list_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // findChildViewById returns the first descendant match it reaches. If two views share this
      // id, the one bound therefore depends on the layout's child order.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Constructor arguments follow the field order, and the LinearLayout cast is done only after
      // every lookup succeeds.
      return new PremiumListBinding((LinearLayout) rootView, refreshLayout, statusLayout,
          recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
