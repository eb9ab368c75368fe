/*
 * Supplies the base_no_more layout to LoadMoreEndedItem and adds no state of its own. Every
 * override forwards to the superclass and returns this, so equality and hashing depend only on the
 * base state. withLoadMoreEndedId gives the model a constant key. The bind hooks only verify that
 * the model stayed unchanged since it was added to the controller.
 */
package app.framework.common.ui.home.epoxy_models;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.opomah.app.R;

public final class LoadMoreEndedItemModel
  extends LoadMoreEndedItem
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
    // The class is final, so only another LoadMoreEndedItemModel can pass this test; a bare
    // LoadMoreEndedItem never does.
    if (!(object instanceof LoadMoreEndedItemModel)) {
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
    return R.layout.base_no_more;
  }
  
  @Override
  public final int hashCode()
  {
    // The zero terms drop out, leaving the base hash times 923521 (31 to the fourth power). For
    // example, a base hash of 1 gives 923521, and large results wrap in int arithmetic.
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
    // A different layout resource is accepted and handed to the base class.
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
  
  public final LoadMoreEndedItemModel setSpanSize(EpoxyModel.SpanSizeOverrideCallback callback)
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
    // Nothing sits between the braces because the model adds no fields.
    StringBuilder builder = new StringBuilder("LoadMoreEndedItem_{}");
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
    // Fails if the model changed during binding; no further post-bind work follows.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }
  
  @Override
  public final void handlePreBind(EpoxyViewHolder holder, View object, int position)
  {
    View view = (View)object;
    // Fails if the model changed between being added and being bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
  
  public final LoadMoreEndedItemModel withLoadMoreEndedId()
  {
    // A constant key gives the row the same id on every rebuild, so Epoxy can match it to the row
    // already shown instead of treating it as new.
    super.id("loadMoreEndedItem");
    return this;
  }
}
