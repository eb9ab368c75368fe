/*
 * Builds a list row for the end_book_title_layout that carries no fields of its own. Everything
 * that tells two instances apart comes from the base EpoxyModel state, such as id, layout and
 * shown flag. The same add-then-validate sequence as the other end-page models applies, but with
 * no setters, only base state changes can make the bind checks fail.
 */
package app.framework.common.ui.reader.end.epoxy_model;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.opomah.app.R;

public class EndBookTitleItem_ extends EndBookTitleItem implements GeneratedModel<ViewBindingHolder> {
  @Override
  public final void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position_epoxyGeneratedModel) {
    // Only base state, such as id or visibility, can change the hash here, so this fails only if
    // one of those changed after addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position_epoxyGeneratedModel);

  }

  @Override
  public final void addTo(EpoxyController controller) {
    // The base add runs first, and then the current hash is recorded.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public final void handlePostBind(ViewBindingHolder object, int position_epoxyGeneratedModel) {
    // This repeats the check after binding.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position_epoxyGeneratedModel);
  }

  public final EndBookTitleItem_ useDefaultId() {
    // Fixed id, so two title rows that both use it collide in one controller.
    super.id("titleItem");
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
    // No fields of its own, so this only resets base state.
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
    // Used unless layout(int) sets another layout.
    return R.layout.end_book_title_layout;
  }

  @Override
  public final String toString() {
    // Nothing of this class is printed, only the base string.
    return "EndBookTitleItem_{"
        + "}"
        + super.toString();
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof EndBookTitleItem_)) {
      return false;
    }
    // With no fields, equality rests on the instanceof test and the base comparison.
    if (!super.equals(o)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // This equals the base hash times 31 to the fourth power, with int overflow wrapping. For
    // example, a base hash of 1 gives 923521 and 2 gives 1847042.
    int result = (((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0;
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
