/*
 * Adds no state of its own to HomeSpaceItem. It points the item at the home_item_space layout and
 * leaves binding to the base class, while its overrides forward to the superclass and return this
 * for chaining. Equality reduces to a type check plus the base comparison, and the hash is the
 * base hash scaled by a constant. The pre-bind and post-bind hooks only check that the model was
 * not changed after it was added.
 */
package app.framework.common.ui.home.epoxy_models;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.opomah.app.R;

public final class HomeSpaceItemModel
  extends HomeSpaceItem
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
    // Only instances of this final class pass, so a plain HomeSpaceItem never equals this model.
    if (!(object instanceof HomeSpaceItemModel)) {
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
    return R.layout.home_item_space;
  }
  
  @Override
  public final int hashCode()
  {
    // Each +0 adds nothing, so the result is the base hash times 31 four times, that is 923521. A
    // base hash of 2 gives 1847042, and larger values wrap around in int arithmetic.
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
    // A replacement layout resource is passed on to the base class rather than refused.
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
  
  public final HomeSpaceItemModel setId(String id)
  {
    // A String id is forwarded as a CharSequence key.
    super.id(id);
    return this;
  }
  
  public final HomeSpaceItemModel setSpanSize(EpoxyModel.SpanSizeOverrideCallback callback)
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
    // The braces are empty because the model holds no fields of its own.
    StringBuilder builder = new StringBuilder("HomeSpaceItem_{}");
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
    // Throws if the model was changed while it was being bound; nothing else happens after
    // binding.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }
  
  @Override
  public final void handlePreBind(EpoxyViewHolder holder, View object, int position)
  {
    View view = (View)object;
    // Throws if the model was changed after addTo and before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
}
