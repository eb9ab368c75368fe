/*
 * Describes one full-width row of banners for an Epoxy list. It holds a banner list and two
 * callbacks, builds a HomeBannerItem in code, and copies those values onto the view when bound.
 * The banners must be set before addTo; assignedFields tracks this, and adding fails without it.
 * Equality, hashing and the partial rebind compare banners by list equality but treat the
 * listeners only by whether they are set. After binding, handlePostBind asks the view to set up
 * its banners. Visibility callbacks reach the view before the base class sees them.
 */
package app.framework.common.ui.home.epoxy_models;

import com.airbnb.epoxy.EpoxyViewHolder;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import app.function.FullVisibleChangeListener;
import app.model.Banner;

import java.util.BitSet;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HomeBannerItemModel
  extends EpoxyModel
  implements GeneratedModel<HomeBannerItem>
{
  /**
   * Bit 0 records that banners has been given a value. banners() and books() set it, reset()
   * clears it, and addTo reads it.
   */
  public final BitSet assignedFields = new BitSet(3);
  @NonNull
  public List<Banner> banners;
  /**
   * Click callback taking an Integer and a Banner. setListener and clickListener both write it,
   * each after calling onMutation.
   */
  public Function2<? super Integer, ? super Banner, Unit> listener = null;
  /**
   * Handed to the view on bind. equals, hashCode and the partial bind look only at whether it is
   * null, not at which callback it is.
   */
  public FullVisibleChangeListener<? super Banner, ? super Integer, ? super Boolean, Unit> visibleChangeListener = null;
  
  @Override
  public final void addTo(EpoxyController controller)
  {
    // The required-field check runs after the model is handed to the controller, so a missing
    // banners list surfaces here as an IllegalStateException.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedFields.get(0)) {
      throw new IllegalStateException("A value is required for banners");
    }
  }
  
  @Override
  public final View buildView(ViewGroup parent)
  {
    View view = new HomeBannerItem(parent.getContext());
    // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the row fills the parent's width and takes
    // only the height its content needs.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
    return view;
  }
  
  public final HomeBannerItemModel banners(@NonNull List banners)
  {
    // A null list is rejected with IllegalArgumentException and leaves both the field and bit 0 as
    // they were.
    if (banners != null)
    {
      assignedFields.set(0);
      // onMutation lets Epoxy reject the change if the model has already been added to a
      // controller, so it runs before the field is written.
      onMutation();
      this.banners = banners;
      return this;
    }
    throw new IllegalArgumentException("banners cannot be null");
  }
  
  @Override
  public final void bind(Object object)
  {
    HomeBannerItem item = (HomeBannerItem)object;
    super.bind(item);
    item.setVisibleChangeListener(visibleChangeListener);
    item.setListener(listener);
    // The list reference itself is stored on the view; building from it is left to handlePostBind.
    item.banners = banners;
  }
  
  // Only properties that differ from the previously bound model are pushed to the view
  @Override
  public final void bind(Object object, EpoxyModel previouslyBoundModel)
  {
    HomeBannerItem item = (HomeBannerItem)object;
    if (!(previouslyBoundModel instanceof HomeBannerItemModel))
    {
      super.bind(item);
      item.setVisibleChangeListener(visibleChangeListener);
      item.setListener(listener);
      item.banners = banners;
      return;
    }
    HomeBannerItemModel previous = (HomeBannerItemModel)previouslyBoundModel;
    super.bind(item);
    // A listener is pushed only when it changes between set and unset, matching how equals
    // compares listeners.
    if ((visibleChangeListener == null) != (previous.visibleChangeListener == null)) {
      item.setVisibleChangeListener(visibleChangeListener);
    }
    if ((listener == null) != (previous.listener == null)) {
      item.setListener(listener);
    }
    // Banners are pushed only when the lists differ by equals; two null lists count as the same.
    if (banners != null ? !banners.equals(previous.banners) : previous.banners != null) {
      item.banners = banners;
    }
  }
  
  @Override
  public final boolean equals(Object object)
  {
    if (object == this) {
      return true;
    }
    if (!(object instanceof HomeBannerItemModel)) {
      return false;
    }
    if (!super.equals(object)) {
      return false;
    }
    HomeBannerItemModel other = (HomeBannerItemModel)object;
    // List.equals compares element by element, so two distinct lists holding equal banners in the
    // same order give equal models.
    if (banners != null ? !banners.equals(other.banners) : other.banners != null) {
      return false;
    }
    // Listeners count only by presence, so two models with different non-null listeners still
    // compare equal here.
    if ((listener == null) != (other.listener == null)) {
      return false;
    }
    return (visibleChangeListener == null) == (other.visibleChangeListener == null);
  }
  
  @Override
  public final int getDefaultLayout()
  {
    // The view is built in buildView, so there is no layout resource to return; layout() below
    // throws for the same reason.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }
  
  // The banner always spans the full row
  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount)
  {
    return totalSpanCount;
  }
  
  @Override
  public final int getViewType()
  {
    return 0;
  }
  
  @Override
  public final int hashCode()
  {
    int result = androidx.activity.HashesAndErrorTexts.hashChain(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    int bannersHash = banners != null ? banners.hashCode() : 0;
    int listenerHash = listener != null ? 1 : 0;
    int visibleChangeListenerHash = visibleChangeListener != null ? 1 : 0;
    // Folds in the banner hash and one presence bit per listener, in the same way equals compares
    // them. For example, result 0, bannersHash 2, a listener set and no visibility listener give
    // (2*31+1)*31+0 = 1953.
    return ((result + bannersHash) * 31 + listenerHash) * 31 + visibleChangeListenerHash;
  }
  
  /**
   * This and the id, show and spanSizeOverride overrides forward to the base class and return
   * this, so calls can be chained.
   */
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
  public final EpoxyModel id(Number[] ids)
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
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }
  
  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object)
  {
    HomeBannerItem item = (HomeBannerItem)object;
    // Every visibility change makes the view refresh before the base class handles the event.
    item.refresh();
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, item);
  }
  
  @Override
  public final void onVisibilityStateChanged(int visibilityState, Object object)
  {
    HomeBannerItem item = (HomeBannerItem)object;
    // The view gets the new visibility state before the base class receives it.
    item.updateState(visibilityState);
    super.onVisibilityStateChanged(visibilityState, item);
  }
  
  @Override
  public final EpoxyModel reset()
  {
    // With bit 0 cleared, addTo throws again until banners is set anew.
    assignedFields.clear();
    banners = null;
    listener = null;
    visibleChangeListener = null;
    super.reset();
    return this;
  }
  
  public final HomeBannerItemModel setId(String id)
  {
    // A String id is forwarded to id(CharSequence).
    super.id(id);
    return this;
  }
  
  public final HomeBannerItemModel setListener(Function2 listener)
  {
    onMutation();
    this.listener = listener;
    return this;
  }
  
  public final HomeBannerItemModel setSpanSize(EpoxyModel.SpanSizeOverrideCallback callback)
  {
    super.spanSizeOverride(callback);
    return this;
  }
  
  public final HomeBannerItemModel setVisibleChangeListener(FullVisibleChangeListener visibleChangeListener)
  {
    onMutation();
    this.visibleChangeListener = visibleChangeListener;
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
    StringBuilder builder = new StringBuilder("HomeBannerItemModel_{banners_List=");
    builder.append(banners);
    builder.append("}");
    builder.append(super.toString());
    return builder.toString();
  }
  
  @Override
  public final void unbind(Object object)
  {
    HomeBannerItem item = (HomeBannerItem)object;
    super.unbind(item);
    // Only the callbacks are cleared on unbind; item.banners keeps the last list it was given.
    item.setListener(null);
    item.setVisibleChangeListener(null);
  }
  
  @Override
  public final void handlePostBind(HomeBannerItem object, int position)
  {
    HomeBannerItem item = (HomeBannerItem)object;
    // Throws if the model changed while it was being bound. Only after that check passes is
    // setupBanners called, by which point bind has already written item.banners and the listeners.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    item.setupBanners();
  }
  
  @Override
  public final void handlePreBind(EpoxyViewHolder holder, HomeBannerItem object, int position)
  {
    HomeBannerItem item = (HomeBannerItem)object;
    // Throws if the model changed between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public final HomeBannerItemModel books(@NonNull List<Banner> banners)
  {
    // Same as banners(), including the null check and the setting of bit 0.
    return banners(banners);
  }

  public final HomeBannerItemModel clickListener(Function2<? super Integer, ? super Banner, Unit> listener)
  {
    // Same effect as setListener: a mutation check, then the field is replaced.
    onMutation();
    this.listener = listener;
    return this;
  }

  public final HomeBannerItemModel visibleChangeListener(FullVisibleChangeListener<? super Banner, ? super Integer, ? super Boolean, Unit> visibleChangeListener)
  {
    // Same effect as setVisibleChangeListener.
    onMutation();
    this.visibleChangeListener = visibleChangeListener;
    return this;
  }
}
