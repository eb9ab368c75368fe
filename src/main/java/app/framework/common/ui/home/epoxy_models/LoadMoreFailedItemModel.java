/*
 * Supplies the base_load_failed layout to LoadMoreFailedItem without holding any state of its own.
 * Each override passes the call to the superclass and hands back this for chaining, so equality
 * and hashing rest entirely on the base class. withLoadMoreFailedId pins the model to one constant
 * key. The bind hooks just confirm that nothing changed after the model was added.
 */
package app.framework.common.ui.home.epoxy_models;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.opomah.app.R;

public final class LoadMoreFailedItemModel
  extends LoadMoreFailedItem
  implements GeneratedModel<View>
{
  @Override
  public final void addTo(EpoxyController controller)
  {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }
  
  @Override
  public final boolean equals(Object object)
  {
    if (object == this) {
      return true;
    }
    // As the class is final, only another LoadMoreFailedItemModel gets past this check; a plain
    // LoadMoreFailedItem is never equal.
    if (!(object instanceof LoadMoreFailedItemModel)) {
      return false;
    }
    if (!super.equals(object)) {
      return false;
    }
    return true;
  }
  
  @Override
  public final int getDefaultLayout()
  {
    return R.layout.base_load_failed;
  }
  
  @Override
  public final int hashCode()
  {
    // The added zeros change nothing, so this equals the base hash times 923521. A base hash of 3
    // gives 2770563, and bigger values overflow and wrap as int.
    return ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31) + 0;
  }
  
  @Override
  public final EpoxyModel hide()
  {
    super.hide();
    return this;
  }
  
  @Override
  public final EpoxyModel id(long id)
  {
    super.id(id);
    return this;
  }
  
  @Override
  public final EpoxyModel id(Number... ids)
  {
    super.id(ids);
    return this;
  }
  
  @Override
  public final EpoxyModel id(long id1, long id2)
  {
    super.id(id1, id2);
    return this;
  }
  
  @Override
  public final EpoxyModel id(CharSequence key)
  {
    super.id(key);
    return this;
  }
  
  @Override
  public final EpoxyModel id(CharSequence key, CharSequence[] otherKeys)
  {
    super.id(key, otherKeys);
    return this;
  }
  
  @Override
  public final EpoxyModel id(CharSequence key, long id)
  {
    super.id(key, id);
    return this;
  }
  
  @Override
  public final EpoxyModel layout(int layoutRes)
  {
    // Another layout resource may be set; it goes straight to the base class.
    super.layout(layoutRes);
    return this;
  }
  
  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, View object)
  {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (View)object);
  }
  
  @Override
  public final void onVisibilityStateChanged(int visibilityState, View object)
  {
    super.onVisibilityStateChanged(visibilityState, (View)object);
  }
  
  @Override
  public final EpoxyModel reset()
  {
    super.reset();
    return this;
  }
  
  public final LoadMoreFailedItemModel setSpanSize(EpoxyModel.SpanSizeOverrideCallback callback)
  {
    super.spanSizeOverride(callback);
    return this;
  }
  
  @Override
  public final EpoxyModel show()
  {
    super.show();
    return this;
  }
  
  @Override
  public final EpoxyModel show(boolean show)
  {
    super.show(show);
    return this;
  }
  
  @Override
  public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback)
  {
    super.spanSizeOverride(callback);
    return this;
  }
  
  @Override
  public final String toString()
  {
    // The braces stay empty since there are no model fields to print.
    StringBuilder builder = new StringBuilder("LoadMoreFailedItem_{}");
    builder.append(super.toString());
    return builder.toString();
  }
  
  @Override
  public final void unbind(View object)
  {
    super.unbind((View)object);
  }
  
  @Override
  public final void handlePostBind(View object, int position)
  {
    View view = (View)object;
    // Throws when the model was altered during binding; binding has no other follow-up here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }
  
  @Override
  public final void handlePreBind(EpoxyViewHolder holder, View object, int position)
  {
    View view = (View)object;
    // Throws when the model was altered after addTo but before binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
  
  public final LoadMoreFailedItemModel withLoadMoreFailedId()
  {
    // Because the key never varies, repeated builds produce the same id and Epoxy keeps treating
    // this as the same row.
    super.id("loadMoreFailedItem");
    return this;
  }
}
