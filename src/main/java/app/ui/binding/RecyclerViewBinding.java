/*
 * Binds a layout whose root is itself an EpoxyRecyclerView, so no child lookup takes place and
 * both fields always refer to one object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyRecyclerView;

public final class RecyclerViewBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final EpoxyRecyclerView rootView;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  public RecyclerViewBinding(@NonNull EpoxyRecyclerView rootView,
      @NonNull EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly because no child lookup runs here; a root of any other type
    // fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) rootView;

    // The same view is passed as both root and recyclerView.
    return new RecyclerViewBinding(recyclerView, recyclerView);
  }
}
