/*
 * Builds a list row for the layout_end_adapter layout holding an EndPageBook and a no-argument
 * action callback. Unlike the other end-page models here, its id comes from the caller through
 * setIdString, so several such rows can sit in one controller. Setters chain, and the data setters
 * must run before addTo, because the hooks around binding compare the current hash with the one
 * recorded when the model was added.
 */
package app.framework.common.ui.reader.end.epoxy_model;

import androidx.activity.HashesAndErrorTexts;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import app.model.EndPageBook;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.opomah.app.R;

import kotlin.jvm.functions.Function0;

public class EndBookRecommendTopItem_ extends EndBookRecommendTopItem implements GeneratedModel<ViewBindingHolder> {
  @Override
  public final void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position_epoxyGeneratedModel) {
    // Fails when endPageBook or listener changed after addTo, since the hash then differs from the
    // recorded one.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position_epoxyGeneratedModel);

  }

  @Override
  public final void addTo(EpoxyController controller) {
    // The base add comes first, and then the state is recorded for the bind checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public final void handlePostBind(ViewBindingHolder object, int position_epoxyGeneratedModel) {
    // After bind, this catches writes to the model made during binding.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position_epoxyGeneratedModel);
  }

  public final EndBookRecommendTopItem_ setEndPageBook(EndPageBook endPageBook) {
    // onMutation comes before the write, so an already-added model fails before endPageBook
    // changes.
    onMutation();
    this.endPageBook = endPageBook;
    return this;
  }

  public final EndBookRecommendTopItem_ setIdString(String id) {
    // This does not call onMutation itself and passes the string straight to the base id. Giving
    // two rows the same string gives them the same id.
    super.id(id);
    return this;
  }

  /**
   * Raw Function0, so the callback's return type is not checked here.
   */
  public final EndBookRecommendTopItem_ setOnActionListener(Function0 listener) {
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
    // Both fields are cleared before the base reset, so a reused model keeps neither book nor
    // callback.
    this.endPageBook = null;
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
    // Default layout, unless layout(int) replaces it.
    return R.layout.layout_end_adapter;
  }

  @Override
  public final String toString() {
    // Only endPageBook is printed. The listener is compared in equals but does not appear here.
    return "EndBookRecommendTopItem_{"
        + "endPageBook=" + endPageBook
        + "}"
        + super.toString();
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof EndBookRecommendTopItem_)) {
      return false;
    }
    // The base state, such as id, must match before the fields are looked at.
    if (!super.equals(o)) {
      return false;
    }
    EndBookRecommendTopItem_ that = (EndBookRecommendTopItem_) o;
    // Null-safe: both null counts as equal.
    if (endPageBook != null ? !endPageBook.equals(that.endPageBook) : that.endPageBook != null) {
      return false;
    }
    // A listener object that is not equal to the previous one makes the model unequal, so Epoxy
    // rebinds the row.
    if (listener != null ? !listener.equals(that.listener) : that.listener != null) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // The chain is seeded with the base hash.
    int result = HashesAndErrorTexts.hashChain(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    // Worked example: a chain value of 10, a book hash of 3 and a listener hash of 1 give
    // 31*(10+3)+1 = 404. Null fields add 0, and overflow wraps.
    result = 31 * (result + (endPageBook != null ? endPageBook.hashCode() : 0));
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
