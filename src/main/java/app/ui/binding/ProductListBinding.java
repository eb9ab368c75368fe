/*
 * Binds a product list screen with a CoordinatorLayout root, holding an EpoxyRecyclerView, a
 * StatusLayout and a Toolbar. bind checks four children in order and throws a NullPointerException
 * naming the first missing id; otherwise it builds the binding. The app bar is checked but not
 * stored.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.framework.common.widgets.StatusLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.opomah.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final EpoxyRecyclerView productList;

  /**
   * Filled from the view with id product_page_state, not from an id named after this field.
   */
  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final Toolbar toolbar;

  public ProductListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EpoxyRecyclerView productList, @NonNull StatusLayout statusLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.productList = productList;
    this.statusLayout = statusLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.product_list;
      EpoxyRecyclerView productList = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      id = R.id.product_page_state;
      StatusLayout productPageState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (productPageState == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This id comes from another package's R class rather than the app's own, so the layout must
      // use that exact id for the lookup to find the app bar.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      return new ProductListBinding((CoordinatorLayout) rootView, productList, productPageState,
          toolbar);
    }
    // id names the lookup that returned null, and getResourceName turns it into text for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
