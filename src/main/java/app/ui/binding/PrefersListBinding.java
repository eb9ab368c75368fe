/*
 * Binds a list screen whose root is a CoordinatorLayout, keeping the RecyclerView, StatusLayout
 * and Toolbar. bind checks four children in order and throws a NullPointerException naming the
 * first absent id. The app bar, found last, is required but not kept. The fields are set once in
 * the constructor, and getRoot returns the coordinator root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.framework.common.widgets.StatusLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.opomah.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PrefersListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rvPrefersList;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final Toolbar toolbar;

  public PrefersListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView rvPrefersList, @NonNull StatusLayout statusLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.rvPrefersList = rvPrefersList;
    this.statusLayout = statusLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrefersListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_prefers_list;
      RecyclerView rvPrefersList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPrefersList == null) {
        break missingId;
      }

      id = R.id.status_layout;
      StatusLayout statusLayout = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The app bar is required to exist, but only its presence is checked; it is not passed to
      // the constructor.
      id = R.id.top_panel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root cast here throws ClassCastException
      // if the layout's root is not a CoordinatorLayout.
      return new PrefersListBinding((CoordinatorLayout) rootView, rvPrefersList, statusLayout,
          toolbar);
    }
    // For example, if toolbar is missing, id is R.id.toolbar at the break and the message ends
    // with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
