/*
 * Builds a list row for the end_book_gift_vote_layout whose only state is a Function1<Integer,
 * Unit> callback, stored in selectListener. The setter chains and must run before addTo. The hooks
 * around binding check that the callback, which is the only input to equals and hashCode here, has
 * not changed since the controller received the model.
 */
package app.framework.common.ui.reader.end.epoxy_model;

import androidx.activity.HashesAndErrorTexts;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.opomah.app.R;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public class EndBookGiftShareItem_ extends EndBookGiftShareItem implements GeneratedModel<ViewBindingHolder> {
  @Override
  public final void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position_epoxyGeneratedModel) {
    // Fails when the hash recorded at addTo differs from the current one, which happens when
    // selectListener was replaced after adding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position_epoxyGeneratedModel);

  }

  @Override
  public final void addTo(EpoxyController controller) {
    // The base add comes first and the state is recorded after it, so later checks compare against
    // the model as it was added.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public final void handlePostBind(ViewBindingHolder object, int position_epoxyGeneratedModel) {
    // This runs after bind and catches changes made to the model during binding.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position_epoxyGeneratedModel);
  }

  public final EndBookGiftShareItem_ useDefaultId() {
    // This fixed string id is shared by every instance that uses it.
    super.id("endBookGiftShareItem");
    return this;
  }

  /**
   * The setter name differs from the field it fills: it writes selectListener. onMutation runs
   * before the write, so a model that is already added fails before anything changes.
   */
  public final EndBookGiftShareItem_ setOnVoteListener(Function1<Integer, Unit> selectListener) {
    onMutation();
    this.selectListener = selectListener;
    return this;
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, ViewBindingHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public final EpoxyModel<ViewBindingHolder> reset() {
    // selectListener is cleared before the base reset, so a reused model keeps no old callback.
    this.selectListener = null;
    super.reset();
    return this;
  }

  @Override
  public final void unbind(ViewBindingHolder object) {
    super.unbind(object);
  }

  @Override
  public final EpoxyModel<ViewBindingHolder> id(Number... _epoxyIdHashCodes) {
    super.id(_epoxyIdHashCodes);
    return this;
  }

  @Override
  public final EpoxyModel<ViewBindingHolder> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final EpoxyModel<ViewBindingHolder> id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public final EpoxyModel<ViewBindingHolder> id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public final EpoxyModel<ViewBindingHolder> id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public final EpoxyModel<ViewBindingHolder> id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public final EpoxyModel<ViewBindingHolder> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public final int getDefaultLayout() {
    // This is the default layout, replaced only if layout(int) is called.
    return R.layout.end_book_gift_vote_layout;
  }

  @Override
  public final String toString() {
    // No field of this class is printed, so two instances with different callbacks look the same
    // here apart from the base part.
    return "EndBookGiftShareItem_{"
        + "}"
        + super.toString();
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof EndBookGiftShareItem_)) {
      return false;
    }
    // The base equality, such as id and layout, must hold before the callback is compared.
    if (!super.equals(o)) {
      return false;
    }
    EndBookGiftShareItem_ that = (EndBookGiftShareItem_) o;
    // Null-safe: both callbacks null counts as equal. A callback object that is not equal makes
    // Epoxy rebind the row.
    if (selectListener != null ? !selectListener.equals(that.selectListener) : that.selectListener != null) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // The base hash is passed through hashChain first.
    int result = HashesAndErrorTexts.hashChain(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    // Worked example: a chain result of 10 and a callback hash of 7 give 17. With no callback the
    // result stays 10.
    result = result + (selectListener != null ? selectListener.hashCode() : 0);
    return result;
  }

  @Override
  public final EpoxyModel<ViewBindingHolder> hide() {
    super.hide();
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
  public final EpoxyModel<ViewBindingHolder> layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }
}
