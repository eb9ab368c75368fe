/*
 * Adds Epoxy's per-model handling to DetailTopTips, a tips row that is bound through a
 * ViewBindingHolder and inflated from the book_detail_item_top_content_tips layout. Its one
 * settable value is a no-argument listener held in a field of the base class. The setter guards
 * that listener with onMutation, and equals, hashCode and reset all include it. The constructor
 * only forwards staticItem to the base class, and the bind hooks run Epoxy's added-state check and
 * nothing else.
 */
package app.framework.common.ui.bookdetail.epoxy_models;

import android.annotation.SuppressLint;

import androidx.activity.HashesAndErrorTexts;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.opomah.app.R;

import kotlin.jvm.functions.Function0;

@SuppressLint("NonConstantResourceId")
public class DetailTopTips_ extends DetailTopTips
    implements GeneratedModel<ViewBindingHolder> {


  public DetailTopTips_(boolean staticItem) {
    super(staticItem);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder epoxyViewHolder, ViewBindingHolder boundObject, int position) {
    ViewBindingHolder viewBindingHolder = (ViewBindingHolder) boundObject;
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    // No value is required, so the model is added even when the listener was never set.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public final void handlePostBind(ViewBindingHolder boundObject, int position) {
    ViewBindingHolder viewBindingHolder = (ViewBindingHolder) boundObject;
    // Reports a setter called while bind was running. Nothing else happens after bind.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final int getDefaultLayout() {
    // The layout resource this row is inflated from.
    return R.layout.book_detail_item_top_content_tips;
  }

  public final DetailTopTips_ useDefaultId() {
    // Uses a fixed string id, so two models given ids this way in one build would share an id.
    super.id("detailTopTips");

    return this;
  }

  public final DetailTopTips_ setListener(Function0 listener) {
    // onMutation runs before the field is replaced, so a change made after the model is added can
    // be refused first.
    this.onMutation();
    this.listener = listener;
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DetailTopTips_)) return false;
    if (super.equals(o) == false) return false;
    DetailTopTips_ that = (DetailTopTips_) o;
    if (listener != null ? !listener.equals(that.listener) : that.listener != null) return false;

    return true;}

  @Override
  public final int hashCode() {
    // The listener hash is added directly to the chained base value h with no further multiplier:
    // h + l for listener hash l, or just h when the listener is null.
    int result = HashesAndErrorTexts.hashChain(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    result = result + (listener != null ? listener.hashCode() : 0);
    return result;
  }

  @Override
  public final EpoxyModel<ViewBindingHolder> hide() {
    super.hide();
    return this;
  }

  @Override
  public final EpoxyModel<ViewBindingHolder> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final EpoxyModel<ViewBindingHolder> id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public final EpoxyModel<ViewBindingHolder> id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public final EpoxyModel<ViewBindingHolder> id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public final EpoxyModel<ViewBindingHolder> id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public final EpoxyModel<ViewBindingHolder> id(Number... key) {
    super.id(key);
    return this;
  }

  @Override
  public final EpoxyModel<ViewBindingHolder> layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  public final DetailTopTips_ setSpanSize(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    // Same as spanSizeOverride, but returns this concrete type for chaining.
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public final EpoxyModel<ViewBindingHolder> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ViewBindingHolder viewBindingHolder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, viewBindingHolder);
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, ViewBindingHolder viewBindingHolder) {
    super.onVisibilityStateChanged(visibilityState, viewBindingHolder);
  }

  @Override
  public final EpoxyModel<ViewBindingHolder> reset() {
    this.listener = null;
    super.reset();
    return this;
  }

  @Override
  public final EpoxyModel<ViewBindingHolder> show() {
    super.show();
    return this;
  }

  @Override
  public final EpoxyModel<ViewBindingHolder> show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public final String toString() {
    // The listener is not printed, even though it counts in equals and hashCode.
    return "DetailTopTips_{" + "}" + super.toString();
  }

  @Override
  public final void unbind(ViewBindingHolder viewBindingHolder) {
    super.unbind(viewBindingHolder);
  }
}
