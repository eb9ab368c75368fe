/*
 * Builds a list row for the end_book_recommend_layout from one EndPageBook stored in book. setBook
 * chains and must be called before addTo, because the model's hash is recorded there and checked
 * again before and after each bind. equals and hashCode use only book on top of the base state,
 * and Epoxy relies on them to decide whether a row with the same id needs rebinding.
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

public class EndBookRecommendItem_ extends EndBookRecommendItem implements GeneratedModel<ViewBindingHolder> {
  @Override
  public final void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position_epoxyGeneratedModel) {
    // Throws if book was replaced between addTo and this bind, because the recorded hash would
    // then differ.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position_epoxyGeneratedModel);

  }

  @Override
  public final void addTo(EpoxyController controller) {
    // Adding comes before recording, so the recorded hash reflects the model as the controller
    // received it.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public final void handlePostBind(ViewBindingHolder object, int position_epoxyGeneratedModel) {
    // This check after binding detects a bind that changed this model.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position_epoxyGeneratedModel);
  }

  public final EndBookRecommendItem_ setBook(EndPageBook book) {
    // onMutation guards the write, so an already-added model fails here instead of drifting
    // silently.
    onMutation();
    this.book = book;
    return this;
  }

  public final EndBookRecommendItem_ useDefaultId() {
    // The id is fixed, so each row that uses it has the same id. Rows showing several books need
    // distinct ids from one of the id overloads.
    super.id("endBookRecommendItem");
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
    // book is nulled before the base reset, so a recycled model holds no earlier book.
    this.book = null;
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
    // Used when no layout(int) override has been applied.
    return R.layout.end_book_recommend_layout;
  }

  @Override
  public final String toString() {
    // The book is printed through its own toString, so a null book prints as "null".
    return "EndBookRecommendItem_{"
        + "book=" + book
        + "}"
        + super.toString();
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof EndBookRecommendItem_)) {
      return false;
    }
    // The base state must match first, so two models with equal books but different ids are still
    // unequal.
    if (!super.equals(o)) {
      return false;
    }
    EndBookRecommendItem_ that = (EndBookRecommendItem_) o;
    // Null-safe comparison of book: both null is equal, one null is not.
    if (book != null ? !book.equals(that.book) : that.book != null) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // hashChain starts from the base hash.
    int result = HashesAndErrorTexts.hashChain(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    // Worked example: a chain value of 10 plus a book hash of 4 gives 14. A null book adds 0.
    result = result + (book != null ? book.hashCode() : 0);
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
