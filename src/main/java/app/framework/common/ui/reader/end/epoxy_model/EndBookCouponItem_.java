/*
 * Builds a list row for the end_book_coupon layout that carries a DedicatedData value and a
 * no-argument action callback. Its setters store values on inherited fields and return the same
 * instance, so calls can be chained. Binding to views is not done in this class. All setters must
 * run before addTo, because addTo records the model's state, and the pre-bind and post-bind hooks
 * check that the fields used by equals and hashCode have not changed since.
 */
package app.framework.common.ui.reader.end.epoxy_model;

import androidx.activity.HashesAndErrorTexts;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import app.model.DedicatedData;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.opomah.app.R;

import kotlin.jvm.functions.Function0;

public class EndBookCouponItem_ extends EndBookCouponItem implements GeneratedModel<ViewBindingHolder> {
  @Override
  public final void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position_epoxyGeneratedModel) {
    // Throws if the hash recorded at addTo no longer matches, which means a setter ran after the
    // model was handed to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position_epoxyGeneratedModel);

  }

  @Override
  public final void addTo(EpoxyController controller) {
    // The base call adds the model first, and only then is its state recorded, so the bind hooks
    // compare against the state as added.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public final void handlePostBind(ViewBindingHolder object, int position_epoxyGeneratedModel) {
    // This second check, after binding, catches a bind step that wrote back into this model's own
    // fields.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position_epoxyGeneratedModel);
  }

  public final EndBookCouponItem_ setDedicatedData(DedicatedData dedicatedData) {
    // onMutation runs before the assignment, so a model that is already added fails before its
    // field is touched.
    onMutation();
    this.dedicatedData = dedicatedData;
    return this;
  }

  public final EndBookCouponItem_ useDefaultId() {
    // The id is a fixed string, so two coupon rows that both use it get the same id in one
    // controller.
    super.id("endBookCouponItem");
    return this;
  }

  /**
   * Function0 is raw here, so the callback's return type is not checked at this call.
   */
  public final EndBookCouponItem_ setOnActionListener(Function0 listener) {
    onMutation();
    this.listener = listener;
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
    // This class's two fields are cleared first, and then the base reset clears its own state,
    // which leaves a blank model that can be reused.
    this.dedicatedData = null;
    this.listener = null;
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
    // This layout is used unless layout(int) has set a different resource.
    return R.layout.end_book_coupon;
  }

  @Override
  public final String toString() {
    // Only dedicatedData is printed. The listener is left out, although equals compares it.
    return "EndBookCouponItem_{"
        + "dedicatedData=" + dedicatedData
        + "}"
        + super.toString();
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // instanceof is tested against this generated class, so a plain EndBookCouponItem never equals
    // it.
    if (!(o instanceof EndBookCouponItem_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    EndBookCouponItem_ that = (EndBookCouponItem_) o;
    // The comparison is null-safe. Two null fields count as equal, while one null and one set
    // field do not.
    if (dedicatedData != null ? !dedicatedData.equals(that.dedicatedData) : that.dedicatedData != null) {
      return false;
    }
    // Epoxy rebinds a model whose id matches but which is not equal, so a new listener object that
    // is not equal to the old one forces a rebind.
    if (listener != null ? !listener.equals(that.listener) : that.listener != null) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // hashChain is seeded with the base hash, and its result is mixed with the fields below.
    int result = HashesAndErrorTexts.hashChain(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    // Worked example: if hashChain returns 10, dedicatedData hashes to 5 and the listener to 2,
    // the result is 31*(10+5)+2 = 467. A null field adds 0, and overflow wraps as normal int
    // arithmetic.
    result = 31 * (result + (dedicatedData != null ? dedicatedData.hashCode() : 0));
    result = result + (listener != null ? listener.hashCode() : 0);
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
