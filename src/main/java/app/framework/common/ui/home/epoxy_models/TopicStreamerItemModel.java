/*
 * Describes one full-width TopicStreamerItem row showing a Banner, tagged with a posId string and
 * a realPos index, with a click callback taking (String, Banner) and a visibility callback taking
 * (Boolean, Banner). Callers chain setters or their aliases (moduleTag, position, book). addTo
 * requires both posId and recommendBanner. bind copies posId, both listeners and the banner onto
 * the view, or only the changed ones when a previous model is given, and handlePostBind then calls
 * showBanner. Visibility events from Epoxy are first forwarded to the view's refreshDebugState or
 * onVisibilityEvent and then to the superclass. realPos never reaches the view. It matters only to
 * equals, hashCode and toString.
 */
package app.framework.common.ui.home.epoxy_models;

import com.airbnb.epoxy.EpoxyViewHolder;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import app.model.Banner;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TopicStreamerItemModel extends EpoxyModel implements GeneratedModel<TopicStreamerItem> {

  /**
   * Bit 0 marks recommendBanner as set and bit 1 marks posId; realPos and the listeners have no
   * bit, so they are optional.
   */
  public final BitSet requiredFields = new BitSet(5);

  @NonNull
  public Banner recommendBanner;

  @NonNull
  public String posId;

  /**
   * Starts at 0, here and after reset.
   */
  public int realPos;

  public TopicStreamerItemModel() {
    super();
    realPos = 0;
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, TopicStreamerItem obj, int position) {
    TopicStreamerItem viewToBind = (TopicStreamerItem) obj;
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController modelCollector) {
    super.addTo(modelCollector);
    addWithDebugValidation(modelCollector);
    // posId is checked first, so a model missing both values reports posId.
    if (!requiredFields.get(1)) {
      throw new IllegalStateException("A value is required for posId");
    }
    if (!requiredFields.get(0)) {
      throw new IllegalStateException("A value is required for recommendBanner");
    }
  }

  @Override
  public final void handlePostBind(TopicStreamerItem obj, int position) {
    TopicStreamerItem object = (TopicStreamerItem) obj;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // showBanner runs after bind has set posId, both listeners and the banner.
    object.showBanner();
  }

  public final TopicStreamerItemModel setListener(Function2 function2) {
    onMutation();
    this.listener = function2;
    return this;
  }

  /**
   * Called with the posId-like String and the Banner; compared by presence only.
   */
  public Function2<? super String, ? super Banner, Unit> listener = null;

  public final TopicStreamerItemModel setVisibleChangeListener(Function2 function2) {
    onMutation();
    this.visibleChangeListener = function2;
    return this;
  }

  /**
   * Receives a Boolean visibility flag and the Banner; compared by presence only.
   */
  public Function2<? super Boolean, ? super Banner, Unit> visibleChangeListener = null;

  @Override
  public final void bind(Object obj) {
    TopicStreamerItem object = (TopicStreamerItem) obj;
    super.bind(object);
    object.posId = posId;
    // Fields are set in a fixed order: posId, visibility listener, click listener, banner; the
    // diff path in the two-argument bind follows the same order.
    object.setVisibleChangeListener(visibleChangeListener);
    object.setListener(listener);
    object.recommendBanner = recommendBanner;
  }

  @Override
  public final View buildView(ViewGroup parent) {
    TopicStreamerItem topicStreamerItem = new TopicStreamerItem(parent.getContext());
    topicStreamerItem.setLayoutParams(new ViewGroup.MarginLayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return topicStreamerItem;
  }

  public final TopicStreamerItemModel withStringId(@NonNull String id) {
    super.id(id);
    return this;
  }

  public final TopicStreamerItemModel withSpanSize(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  public final TopicStreamerItemModel setRealPos(int realPos) {
    onMutation();
    this.realPos = realPos;
    return this;
  }

  public final TopicStreamerItemModel setRecommendBanner(@NonNull Banner recommendBanner) {
    // The null check throws before the bit is set, so a rejected call leaves the model unchanged
    // and still failing in addTo.
    if (recommendBanner == null) {
      throw new IllegalArgumentException("recommendBanner cannot be null");
    }
    requiredFields.set(0);
    onMutation();
    this.recommendBanner = recommendBanner;
    return this;
  }

  public final TopicStreamerItemModel setPosId(@NonNull String posId) {
    if (posId == null) {
      throw new IllegalArgumentException("posId cannot be null");
    }
    // Bit 1 is the flag that addTo checks for posId.
    requiredFields.set(1);
    onMutation();
    this.posId = posId;
    return this;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof TopicStreamerItemModel)) {
      return false;
    }
    if (!super.equals(obj)) {
      return false;
    }
    TopicStreamerItemModel that = (TopicStreamerItemModel) obj;
    if (recommendBanner != null ? !recommendBanner.equals(that.recommendBanner) : that.recommendBanner != null) {
      return false;
    }
    if (this.posId != null) {
      if (!this.posId.equals(that.posId)) {
        return false;
      }
    } else if (that.posId != null) {
      return false;
    }
    // realPos takes part in equality, so two models that differ only in position are unequal even
    // though the view receives nothing new.
    if (this.realPos != that.realPos) {
      return false;
    }
    // Listener fields count only by nullness, as in TopTagsItemModel.
    if ((this.listener == null) != (that.listener == null)) {
      return false;
    }
    if ((this.visibleChangeListener == null) != (that.visibleChangeListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final int hashCode() {
    int result = androidx.activity.HashesAndErrorTexts.hashChain(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    result = result + (recommendBanner != null ? recommendBanner.hashCode() : 0);
    result = 31 * result + (posId != null ? posId.hashCode() : 0);
    // realPos is mixed in as its raw int value; each listener adds only 1 or 0.
    result = 31 * result + realPos;
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + (visibleChangeListener != null ? 1 : 0);
    return result;
  }

  @Override
  public final EpoxyModel hide() {
    super.hide();
    return this;
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final EpoxyModel id(@NonNull Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public final EpoxyModel id(@NonNull CharSequence charSequence) {
    super.id(charSequence);
    return this;
  }

  @Override
  public final EpoxyModel id(long id, long id2) {
    super.id(id, id2);
    return this;
  }

  @Override
  public final EpoxyModel id(@NonNull CharSequence charSequence, long id) {
    super.id(charSequence, id);
    return this;
  }

  @Override
  public final EpoxyModel id(@NonNull CharSequence charSequence, @NonNull CharSequence... charSequenceArray) {
    super.id(charSequence, charSequenceArray);
    return this;
  }

  @Override
  public final EpoxyModel layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public final void onVisibilityChanged(
    float percentVisibleHeight, float percentVisibleWidth, int totalViewHeight, int totalViewWidth,
    @NonNull Object object) {
    TopicStreamerItem nextModel = (TopicStreamerItem) object;
    // The view refreshes its own debug state before the superclass handles the visibility numbers.
    nextModel.refreshDebugState();
    super.onVisibilityChanged(
    percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, nextModel);
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, @NonNull Object object) {
    TopicStreamerItem nextModel = (TopicStreamerItem) object;
    // The raw visibility state int is passed to the view before the superclass sees it.
    nextModel.onVisibilityEvent(visibilityState);
    super.onVisibilityStateChanged(visibilityState, nextModel);
  }

  @Override
  public final EpoxyModel reset() {
    requiredFields.clear();
    recommendBanner = null;
    posId = null;
    // Resetting realPos to 0 matches the constructor's default; required bits are cleared so posId
    // and recommendBanner must be set again.
    realPos = 0;
    listener = null;
    visibleChangeListener = null;
    super.reset();
    return this;
  }

  @Override
  public final EpoxyModel show() {
    super.show();
    return this;
  }

  @Override
  public final EpoxyModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public final String toString() {
    return "TopicStreamerItemModel_{"
        + "recommendBanner_StoreRecommendBanner=" + recommendBanner
        + ", posId_String=" + posId
        + ", realPos_Int=" + realPos
        + "}"
        + super.toString();
  }

  @Override
  public final void unbind(@NonNull Object obj) {
    // Both callbacks are cleared so a recycled view cannot call back into a model that has been
    // removed.
    super.unbind(obj);
    ((TopicStreamerItem) obj).setListener(null);
    ((TopicStreamerItem) obj).setVisibleChangeListener(null);
  }

  @Override
  public final void bind(@NonNull Object dataBindingModel, @NonNull EpoxyModel previousModel) {
    // Without a same-type previous model, every bound field is copied, as in the one-argument
    // bind.
    if (!(previousModel instanceof TopicStreamerItemModel)) {
      super.bind(dataBindingModel);
      ((TopicStreamerItem) dataBindingModel).posId = posId;
      ((TopicStreamerItem) dataBindingModel).setVisibleChangeListener(visibleChangeListener);
      ((TopicStreamerItem) dataBindingModel).setListener(listener);
      ((TopicStreamerItem) dataBindingModel).recommendBanner = recommendBanner;
      return;
    }
    TopicStreamerItemModel that = (TopicStreamerItemModel) previousModel;
    super.bind(dataBindingModel);
    // posId is copied only when it differs null-safely, e.g. "a" to "b" copies, "a" to "a" does
    // nothing.
    if (posId != null ? !posId.equals(that.posId) : that.posId != null) {
      ((TopicStreamerItem) dataBindingModel).posId = posId;
    }
    // A listener is pushed only when its presence changes; swapping one non-null function for
    // another leaves the view's old one.
    if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
      ((TopicStreamerItem) dataBindingModel).setVisibleChangeListener(visibleChangeListener);
    }
    if ((listener == null) != (that.listener == null)) {
      ((TopicStreamerItem) dataBindingModel).setListener(listener);
    }
    if (recommendBanner != null ? !recommendBanner.equals(that.recommendBanner) : that.recommendBanner != null) {
      ((TopicStreamerItem) dataBindingModel).recommendBanner = recommendBanner;
    }
    // A change in realPos alone leaves the view untouched.
    if (realPos != that.realPos) {
      // realPos is not bound to the view
    }
  }

  /**
   * moduleTag, position and book forward to setPosId, setRealPos and setRecommendBanner, so the
   * same null checks and required bits apply.
   */
  public final TopicStreamerItemModel moduleTag(@NonNull String posId) {
    return setPosId(posId);
  }

  public final TopicStreamerItemModel position(int realPos) {
    return setRealPos(realPos);
  }

  public final TopicStreamerItemModel book(@NonNull Banner recommendBanner) {
    return setRecommendBanner(recommendBanner);
  }

  public final TopicStreamerItemModel clickListener(Function2<? super String, ? super Banner, Unit> listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  /**
   * Typed counterpart of setVisibleChangeListener with the same effect.
   */
  public final TopicStreamerItemModel visibleChangeListener(Function2<? super Boolean, ? super Banner, Unit> visibleChangeListener) {
    onMutation();
    this.visibleChangeListener = visibleChangeListener;
    return this;
  }
}
