/*
 * Adds Epoxy's per-model handling to DetailCommentEntrance, a comment-entrance row that is bound
 * through a ViewBindingHolder and inflated from the book_detail_item_comment_entrance layout. It
 * declares no fields of its own, so equality and hashing defer to the base class and addTo checks
 * no required value. The pre- and post-bind hooks only run Epoxy's check that the model was not
 * changed after being added. The other overrides call the base method and return this, so chained
 * calls keep this model type.
 */
package app.framework.common.ui.bookdetail.epoxy_models;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.opomah.app.R;

public class DetailCommentEntrance_ extends DetailCommentEntrance
    implements GeneratedModel<ViewBindingHolder>
{

  @Override
  public final void handlePreBind(EpoxyViewHolder epoxyViewHolder, ViewBindingHolder boundObject, int position) {
    ViewBindingHolder viewBindingHolder = (ViewBindingHolder) boundObject;
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public final void handlePostBind(ViewBindingHolder boundObject, int position) {
    ViewBindingHolder viewBindingHolder = (ViewBindingHolder) boundObject;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final int getDefaultLayout() {
    // The row is inflated from this layout resource, unlike the book and catalog models, which
    // build their views in code.
    return R.layout.book_detail_item_comment_entrance;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DetailCommentEntrance_)) return false;
    if (super.equals(o) == false) return false;

    return true;}

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // each of the five generated slots adds nothing for this model
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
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
    // There are no fields of its own to clear, so only the base state is reset.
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
    // Prints empty braces, because this class adds no fields.
    return "DetailCommentEntrance_{" + "}" + super.toString();
  }

  @Override
  public final void unbind(ViewBindingHolder viewBindingHolder) {
    super.unbind(viewBindingHolder);
  }
}
