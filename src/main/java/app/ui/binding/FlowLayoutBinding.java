/*
 * Wraps a FlowLayout that serves as both the root and the content layout, with no child lookups.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import elritix.io.component.widget.FlowLayout;

public final class FlowLayoutBinding implements ViewBinding {
  @NonNull
  public final FlowLayout rootView;

  @NonNull
  public final FlowLayout contentLayout;

  public FlowLayoutBinding(@NonNull FlowLayout rootView, @NonNull FlowLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FlowLayoutBinding bind(@NonNull View rootView) {
    // This explicit check makes a null argument fail here with the message "rootView" rather than
    // later; a view that is not a FlowLayout fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FlowLayout contentLayout = (FlowLayout) rootView;
    return new FlowLayoutBinding(contentLayout, contentLayout);
  }
}
