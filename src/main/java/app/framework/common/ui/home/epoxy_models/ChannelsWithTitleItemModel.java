/*
 * Describes one full-width ChannelsWithTitleItem row built in code, with a required StoreRecommend
 * and an optional callback that takes two strings. Setters write the fields and record the
 * required prop in changedProps, and addTo throws when recommend is missing. bind or the diffing
 * bind moves the values onto the view, after which handlePostBind calls bindData to render them.
 * unbind drops the listener and then calls the view's own unbind, and reset returns the model to
 * its empty state.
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

public final class ChannelsWithTitleItemModel extends EpoxyModel<ChannelsWithTitleItem> implements GeneratedModel<ChannelsWithTitleItem> {

  /** Tracks which props have been set; bit 0 marks the required recommend prop. */
  public final BitSet changedProps = new BitSet(2);
  @NonNull
  public StoreRecommend recommend;
  /**
   * Only its nullness counts in equals, hashCode and the diffing bind, so a different non-null
   * lambda is not pushed to a view that already has one.
   */
  public Function2<? super String, ? super String, Unit> listener = null;

  public ChannelsWithTitleItemModel withStringId(String idStr) {
    super.id(idStr);
    return this;
  }

  public ChannelsWithTitleItemModel setListener(
      Function2<? super String, ? super String, Unit> listener) {
    // The mutation check runs before the field changes so edits after addTo are detected at bind
    // time.
    onMutation();

    this.listener = listener;
    return this;
  }

  public ChannelsWithTitleItemModel setRecommend(@NonNull StoreRecommend recommend) {
    // Sets the required-prop flag that addTo tests.
    changedProps.set(0);
    onMutation();
    this.recommend = recommend;
    return this;
  }

  public ChannelsWithTitleItemModel spanSizeCallback(EpoxyModel.SpanSizeOverrideCallback sizeOverride) {
    // Keeps the concrete return type so chained setter calls still compile.
    super.spanSizeOverride(sizeOverride);
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ChannelsWithTitleItem object, int index) {
    // Fails the bind if any prop changed after the model was added; index is used in the message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
  }

  @Override
  public void handlePostBind(ChannelsWithTitleItem object, int index) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
    // bindData needs both values already on the view, so it runs here rather than inside bind.
    object.bindData();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Checked after the model is added, so a missing recommend fails the controller's build.
    if (!changedProps.get(0)) {
      throw new IllegalStateException("A value is required for recommend");
    }
  }

  @Override
  public void bind(ChannelsWithTitleItem object) {
    super.bind(object);
    object.setListener(listener);
    // Written to the view's field directly; nothing renders until bindData runs.
    object.recommend = recommend;
  }

  @Override
  public void bind(ChannelsWithTitleItem object, EpoxyModel previousModel) {
    // Without a same-class previous model there is nothing to diff, so a full bind runs.
    if (!(previousModel instanceof ChannelsWithTitleItemModel)) {
      bind(object);
      return;
    }
    ChannelsWithTitleItemModel that = (ChannelsWithTitleItemModel) previousModel;
    super.bind(object);
    // Fires only when one side is null and the other is not.
    if ((listener == null) != (that.listener == null)) {
      object.setListener(listener);
    }
    // Null-safe value comparison; equal values leave the view untouched here, though bindData
    // still runs afterward.
    if ((recommend != null ? !recommend.equals(that.recommend) : that.recommend != null)) {
      object.recommend = recommend;
    }
  }

  @Override
  public void unbind(ChannelsWithTitleItem object) {
    super.unbind(object);
    // Clears the callback first so the recycled view cannot call back into this model's listener.
    object.setListener(null);
    object.unbind();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Takes every column of a grid parent.
    return totalSpanCount;
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    // The view comes from buildView, so there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public View buildView(ViewGroup parent) {
    ChannelsWithTitleItem v = new ChannelsWithTitleItem(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public int getViewType() {
    // Fixed at 0 since getDefaultLayout throws.
    return 0;
  }

  @Override
  public EpoxyModel<ChannelsWithTitleItem> layout(@LayoutRes int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ChannelsWithTitleItem view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ChannelsWithTitleItem view) {
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public EpoxyModel<ChannelsWithTitleItem> reset() {
    changedProps.clear();
    // Clears the required flag too, so a reused model must get recommend again before addTo.
    this.recommend = null;
    listener = null;
    super.reset();
    return this;
  }

  @Override
  public EpoxyModel<ChannelsWithTitleItem> hide() {
    super.hide();
    return this;
  }

  @Override
  public EpoxyModel<ChannelsWithTitleItem> show() {
    super.show();
    return this;
  }

  @Override
  public EpoxyModel<ChannelsWithTitleItem> show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EpoxyModel<ChannelsWithTitleItem> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public EpoxyModel<ChannelsWithTitleItem> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EpoxyModel<ChannelsWithTitleItem> id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EpoxyModel<ChannelsWithTitleItem> id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EpoxyModel<ChannelsWithTitleItem> id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public EpoxyModel<ChannelsWithTitleItem> id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public EpoxyModel<ChannelsWithTitleItem> id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ChannelsWithTitleItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ChannelsWithTitleItemModel that = (ChannelsWithTitleItemModel) o;
    // Value equality for recommend and nullness for listener, matching the diffing bind.
    if (recommend != null ? !recommend.equals(that.recommend) : that.recommend != null) {
      return false;
    }
    return (listener == null) == (that.listener == null);
  }

  @Override
  public int hashCode() {
    // Base hash through hashChain, then recommend's hash, then 1 or 0 for listener's nullness.
    int result = HashesAndErrorTexts.hashChain(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    result = result + (recommend != null ? recommend.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The listener is not printed.
    return "ChannelsWithTitleItemModel_{"
        + "recommend_" + "StoreRecommend" + "=" + recommend
        + "}" + super.toString();
  }

  public ChannelsWithTitleItemModel recommend(@NonNull StoreRecommend recommend) {
    // Alias of setRecommend for builder-style chains.
    return setRecommend(recommend);
  }

  public ChannelsWithTitleItemModel clickListener(Function2<? super String, ? super String, Unit> listener) {
    // Alias of setListener for builder-style chains.
    return setListener(listener);
  }
}
