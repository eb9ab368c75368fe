/*
 * Describes one full-width ChannelsItem row holding a required StoreRecommend and an optional
 * callback taking two strings. Setters store into fields, addTo throws if recommend was never set,
 * and bind copies listener and recommend onto the view. handlePostBind then calls bindData so the
 * view renders after both are in place. The diffing bind writes only values that differ from the
 * previous model, and unbind clears the listener before calling the view's unbind.
 */
package app.framework.common.ui.home.epoxy_models;

import com.airbnb.epoxy.EpoxyViewHolder;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.HashesAndErrorTexts;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import app.model.StoreRecommend;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChannelsItemModel extends EpoxyModel<ChannelsItem> implements GeneratedModel<ChannelsItem> {

  /** Tracks which props have been set; bit 0 marks the required recommend prop. */
  public final BitSet changedProps = new BitSet(2);
  @NonNull
  public StoreRecommend recommend;
  /**
   * Compared only by nullness in equals, hashCode and the diffing bind, so swapping one non-null
   * lambda for another keeps the view's current listener on a rebind.
   */
  public Function2<? super String, ? super String, Unit> listener = null;

  public ChannelsItemModel withStringId(String idStr) {
    super.id(idStr);
    return this;
  }

  public ChannelsItemModel setListener(
      Function2<? super String, ? super String, Unit> listener) {
    // onMutation comes before the write so changes made after addTo are caught by the bind-time
    // checks.
    onMutation();

    this.listener = listener;
    return this;
  }

  public ChannelsItemModel setRecommend(@NonNull StoreRecommend recommend) {
    // Bit 0 is the flag addTo checks for the required recommend.
    changedProps.set(0);
    onMutation();
    this.recommend = recommend;
    return this;
  }

  public ChannelsItemModel spanSizeCallback(EpoxyModel.SpanSizeOverrideCallback sizeOverride) {
    super.spanSizeOverride(sizeOverride);
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ChannelsItem object, int index) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
  }

  @Override
  public void handlePostBind(ChannelsItem object, int index) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
    // Runs after bind, once listener and recommend are both on the view.
    object.bindData();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // A model built without recommend fails here, after it has already been added.
    if (!changedProps.get(0)) {
      throw new IllegalStateException("A value is required for recommend");
    }
  }

  @Override
  public void bind(ChannelsItem object) {
    super.bind(object);
    object.setListener(listener);
    // Assigned straight to the view's field; rendering waits for bindData in handlePostBind.
    object.recommend = recommend;
  }

  @Override
  public void bind(ChannelsItem object, EpoxyModel previousModel) {
    // A null or different-class previous model falls back to a full bind.
    if (!(previousModel instanceof ChannelsItemModel)) {
      bind(object);
      return;
    }
    ChannelsItemModel that = (ChannelsItemModel) previousModel;
    super.bind(object);
    if ((listener == null) != (that.listener == null)) {
      object.setListener(listener);
    }
    // Null-safe StoreRecommend.equals; an equal value leaves the field alone, but handlePostBind
    // still calls bindData.
    if ((recommend != null ? !recommend.equals(that.recommend) : that.recommend != null)) {
      object.recommend = recommend;
    }
  }

  @Override
  public void unbind(ChannelsItem object) {
    super.unbind(object);
    // The listener is cleared before unbind so a recycled view keeps no callback.
    object.setListener(null);
    object.unbind();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Spans all columns, so the row is full width in a grid parent.
    return totalSpanCount;
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public View buildView(ViewGroup parent) {
    ChannelsItem v = new ChannelsItem(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public int getViewType() {
    // A fixed 0, since getDefaultLayout throws and gives no layout id.
    return 0;
  }

  @Override
  public EpoxyModel<ChannelsItem> layout(@LayoutRes int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ChannelsItem view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ChannelsItem view) {
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public EpoxyModel<ChannelsItem> reset() {
    changedProps.clear();
    // Returns recommend and listener to null and clears the required flag, so the model must be
    // set again before addTo.
    this.recommend = null;
    listener = null;
    super.reset();
    return this;
  }

  @Override
  public EpoxyModel<ChannelsItem> hide() {
    super.hide();
    return this;
  }

  @Override
  public EpoxyModel<ChannelsItem> show() {
    super.show();
    return this;
  }

  @Override
  public EpoxyModel<ChannelsItem> show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EpoxyModel<ChannelsItem> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public EpoxyModel<ChannelsItem> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EpoxyModel<ChannelsItem> id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EpoxyModel<ChannelsItem> id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EpoxyModel<ChannelsItem> id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public EpoxyModel<ChannelsItem> id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public EpoxyModel<ChannelsItem> id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ChannelsItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ChannelsItemModel that = (ChannelsItemModel) o;
    // recommend is compared by value and listener by nullness, matching what the diffing bind
    // checks.
    if (recommend != null ? !recommend.equals(that.recommend) : that.recommend != null) {
      return false;
    }
    return (listener == null) == (that.listener == null);
  }

  @Override
  public int hashCode() {
    // After hashChain, recommend adds its hash and listener adds 1 or 0, matching equals' nullness
    // test.
    int result = HashesAndErrorTexts.hashChain(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    result = result + (recommend != null ? recommend.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only recommend is printed; the listener is left out.
    return "ChannelsItemModel_{"
        + "recommend_" + "StoreRecommend" + "=" + recommend
        + "}" + super.toString();
  }

  public ChannelsItemModel recommend(@NonNull StoreRecommend recommend) {
    // Alias of setRecommend for builder-style chains.
    return setRecommend(recommend);
  }

  public ChannelsItemModel clickListener(Function2<? super String, ? super String, Unit> listener) {
    // Alias of setListener for builder-style chains.
    return setListener(listener);
  }
}
