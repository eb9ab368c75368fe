/*
 * Describes one full-width TopTagsItem row built in code, carrying a required StoreRecommend and
 * an optional click callback that receives a String. Callers chain setters, each of which calls
 * onMutation before storing, and addTo refuses the model if recommend was never set. On display,
 * bind copies the fields onto the view, or the two-argument bind copies only what differs from the
 * previous model, and handlePostBind then calls renderTags. unbind drops the listener from the
 * view. equals and hashCode compare recommend by value but listeners only by whether one is
 * present.
 */
package app.framework.common.ui.home.epoxy_models;

import com.airbnb.epoxy.EpoxyViewHolder;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import app.model.StoreRecommend;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TopTagsItemModel extends EpoxyModel implements GeneratedModel<TopTagsItem> {

  /**
   * Bit 0 records that recommend has been set; it is the only bit read in this file, and reset
   * clears it.
   */
  public final BitSet requiredFields = new BitSet(2);

  @NonNull
  public StoreRecommend recommend;

  public TopTagsItemModel() {
    super();
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, TopTagsItem obj, int position) {
    TopTagsItem viewToBind = (TopTagsItem) obj;
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController modelCollector) {
    super.addTo(modelCollector);
    addWithDebugValidation(modelCollector);
    // recommend has no default, so a model added without setRecommend or recommend fails here
    // after it has already been handed to the controller.
    if (!requiredFields.get(0)) {
      throw new IllegalStateException("A value is required for recommend");
    }
  }

  @Override
  public final void handlePostBind(TopTagsItem obj, int position) {
    TopTagsItem object = (TopTagsItem) obj;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Runs after bind, so renderTags sees the recommend and listener just copied onto the view.
    object.renderTags();
  }

  public final TopTagsItemModel setListener(Function1 function1) {
    // onMutation comes before the assignment so Epoxy can flag a change made after the model was
    // added.
    onMutation();
    this.listener = function1;
    return this;
  }

  /**
   * Null until set; equality and hashing look only at whether it is null, never at which function
   * it is.
   */
  public Function1<? super String, Unit> listener = null;

  @Override
  public final void bind(Object obj) {
    TopTagsItem object = (TopTagsItem) obj;
    super.bind(object);
    object.setListener(listener);
    object.recommend = recommend;
  }

  @Override
  public final View buildView(ViewGroup parent) {
    TopTagsItem tagsItem = new TopTagsItem(parent.getContext());
    // The view spans the parent's width and wraps its content height.
    tagsItem.setLayoutParams(new ViewGroup.MarginLayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return tagsItem;
  }

  public final TopTagsItemModel withStringId(@NonNull String id) {
    super.id(id);
    return this;
  }

  public final TopTagsItemModel withSpanSize(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  public final TopTagsItemModel setRecommend(@NonNull StoreRecommend recommend) {
    // The bit is set before the value is stored; no null check is made here, unlike the setters in
    // TopicStreamerItemModel.
    requiredFields.set(0);
    onMutation();
    this.recommend = recommend;
    return this;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof TopTagsItemModel)) {
      return false;
    }
    if (!super.equals(obj)) {
      return false;
    }
    TopTagsItemModel that = (TopTagsItemModel) obj;
    if (recommend != null ? !recommend.equals(that.recommend) : that.recommend != null) {
      return false;
    }
    // Two different non-null listeners count as equal, so replacing one lambda with another does
    // not make the models differ.
    if ((this.listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int getDefaultLayout() {
    // There is no layout resource; the view always comes from buildView.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the full span count makes the row take a whole grid line, e.g. 4 of 4 spans.
    return totalSpanCount;
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final int hashCode() {
    int result = androidx.activity.HashesAndErrorTexts.hashChain(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    result = result + (recommend != null ? recommend.hashCode() : 0);
    // The listener adds only 1 or 0, matching the presence-only test in equals.
    result = 31 * result + (listener != null ? 1 : 0);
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
    super.onVisibilityChanged(
    percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, (TopTagsItem) object);
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, @NonNull Object object) {
    super.onVisibilityStateChanged(visibilityState, (TopTagsItem) object);
  }

  @Override
  public final EpoxyModel reset() {
    // After reset the model must receive recommend again before addTo accepts it.
    requiredFields.clear();
    recommend = null;
    listener = null;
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
    return "TopTagsItemModel_{"
        + "recommend_StoreRecommend=" + recommend
        + "}"
        + super.toString();
  }

  @Override
  public final void unbind(@NonNull Object obj) {
    // Clearing the listener keeps a recycled view from invoking the old model's callback.
    super.unbind(obj);
    ((TopTagsItem) obj).setListener(null);
  }

  @Override
  public final void bind(@NonNull Object dataBindingModel, @NonNull EpoxyModel previousModel) {
    TopTagsItem item = (TopTagsItem) dataBindingModel;
    // With no previous model of this type to compare against, every field is copied.
    if (!(previousModel instanceof TopTagsItemModel)) {
      super.bind(item);
      item.setListener(listener);
      item.recommend = recommend;
      return;
    }
    TopTagsItemModel that = (TopTagsItemModel) previousModel;
    super.bind(item);
    // The listener is pushed only when presence changes: non-null to null or null to non-null
    // updates the view, but non-null to another non-null does not.
    if ((listener == null) != (that.listener == null)) {
      item.setListener(listener);
    }
    // recommend is copied only when it is not equal to the previous model's, null-safely.
    if (recommend != null ? !recommend.equals(that.recommend) : that.recommend != null) {
      item.recommend = recommend;
    }
  }

  public final TopTagsItemModel recommend(@NonNull StoreRecommend recommend) {
    return setRecommend(recommend);
  }

  /**
   * Typed counterpart of setListener with the same effect.
   */
  public final TopTagsItemModel clickListener(Function1<? super String, Unit> listener) {
    onMutation();
    this.listener = listener;
    return this;
  }
}
