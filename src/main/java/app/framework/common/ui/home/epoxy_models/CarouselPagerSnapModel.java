/*
 * Describes one full-width CarouselPagerSnap row for an Epoxy controller. Setters store props in
 * fields and mark them in changedProps, and addTo throws if setModels was never called. bind
 * pushes every prop onto the view; the two-argument bind compares against a previous model of the
 * same class and re-applies only what differs. handlePostBind then replaces the view's item
 * decorations and queues a scroll to position 0, and unbind clears decoration, span count and
 * content so the view can be recycled.
 */
package app.framework.common.ui.home.epoxy_models;

import com.airbnb.epoxy.EpoxyViewHolder;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.HashesAndErrorTexts;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import decoration.ItemSpacingDecoration;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

public final class CarouselPagerSnapModel extends EpoxyModel<CarouselPagerSnap> implements GeneratedModel<CarouselPagerSnap> {

  /**
   * Tracks which props have been set: bit 9 marks the required models prop, bits 4 to 8 select
   * among the grouped size and padding options.
   */
  public final BitSet changedProps = new BitSet(10);
  /**
   * When true, bind removes the view's item animator; reset returns it to false.
   */
  public boolean scrollToZero = false;
  /**
   * Compared only by nullness in equals, hashCode and the diffing bind, so replacing one non-null
   * decoration with another does not by itself count as a change.
   */
  public RecyclerView.ItemDecoration itemDecoration = null;
  /**
   * Stays -1 until setPaddingDpZero stores 0; bind passes it to setPaddingDp in both the bit 7
   * branch and the fallback, so a model with no padding option set sends -1.
   */
  public int paddingDp_Int = -1;
  @NonNull
  public List<? extends EpoxyModel<?>> models;

  /**
   * A String is a CharSequence, so this uses the id(CharSequence) overload.
   */
  public CarouselPagerSnapModel withStringId(String idStr) {
    super.id(idStr);
    return this;
  }

  public CarouselPagerSnapModel setItemDecoration(ItemSpacingDecoration itemDecoration) {
    // onMutation comes before the write so the bind-time validation can detect changes made after
    // addTo.
    onMutation();

    this.itemDecoration = itemDecoration;
    return this;
  }

  /**
   * Returns this model type rather than EpoxyModel so builder chains keep access to the specific
   * setters.
   */
  public CarouselPagerSnapModel spanSizeCallback(EpoxyModel.SpanSizeOverrideCallback sizeOverride) {
    super.spanSizeOverride(sizeOverride);
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, CarouselPagerSnap object, int index) {
    // Checks that no prop changed between addTo and this bind; index is passed for the error
    // message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
  }

  @Override
  public void handlePostBind(CarouselPagerSnap object, int index) {
    // Same check after bind, catching changes made during the bind call itself.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
    // Every attached decoration is removed, always from index 0.
    for (int i = 0, _len = object.getItemDecorationCount(); i < _len; i++) {
      // The count is read once before the loop and indices shift after each removal, so removing
      // at 0 that many times empties the list without skipping entries.
      object.removeItemDecorationAt(0);
    }
    // Reads the decoration from the view, not from this model's field, so it re-adds whatever bind
    // left on the view.
    if (object.itemDecoration != null) object.addItemDecoration(object.itemDecoration);
    // The cast needs a GridLayoutManager whenever spanCount is non-null; any other layout manager
    // there throws ClassCastException.
    if (object.spanCount != null) ((GridLayoutManager) object.getLayoutManager()).setSpanCount(object.spanCount.intValue());
    // Posted to the view's message queue rather than run now, so the scroll happens after this
    // bind call returns.
    object.post(() -> object.scrollToPosition(0));
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The model is already added when this runs; models(List) also passes the check because it
    // goes through setModels.
    if (!changedProps.get(9)) {
      throw new IllegalStateException("A value is required for setModels");
    }
  }

  /**
   * The list is stored as given; models(List) copies into a new ArrayList first.
   */
  public CarouselPagerSnapModel setModels(@NonNull ArrayList<? extends EpoxyModel<?>> models) {
    changedProps.set(9);
    onMutation();
    this.models = models;
    return this;
  }

  /**
   * A one-way switch: only reset sets scrollToZero back to false.
   */
  public CarouselPagerSnapModel scrollToZero() {
    onMutation();
    scrollToZero = true;
    return this;
  }

  /**
   * Padding options are exclusive: setting bit 7 and clearing siblings 6 and 8 makes bind take the
   * paddingDp branch.
   */
  public CarouselPagerSnapModel setPaddingDpZero() {
    changedProps.set(7);
    changedProps.clear(6);
    changedProps.clear(8);
    onMutation();
    paddingDp_Int = 0;
    return this;
  }

  @Override
  public void bind(CarouselPagerSnap object) {
    super.bind(object);
    // Checked in order 6, 7, 8. Only setPaddingDpZero and setModels set bits here (7 and 9), so
    // either bit 7 applies 0 or the fallback applies -1.
    if (changedProps.get(6)) {
      object.setPaddingRes(/* not set */ 0);
    } else if (changedProps.get(7)) {
      object.setPaddingDp(paddingDp_Int);
    } else if (changedProps.get(8)) {
    object.setPadding(null);
    } else {
      object.setPaddingDp(paddingDp_Int);
    }
    object.setHasFixedSize(false);
    // No setter sets bit 4 or 5, so the else branch runs and sets zero views on screen.
    if (changedProps.get(4)) {
      object.setNumViewsToShowOnScreen(0f);
    } else if (changedProps.get(5)) {
      object.setInitialPrefetchItemCount(0);
    } else {
      object.setNumViewsToShowOnScreen(0f);
    }
    object.setSpanCount(null);
    object.setModels(models);
    // Only the true case acts; a false value leaves whatever animator the view already has.
    if (scrollToZero) {
      object.setItemAnimator(null);
    }
    object.setItemDecoration(itemDecoration);
  }

  @Override
  public void bind(CarouselPagerSnap object, EpoxyModel previousModel) {
    // A null or different-class previous model falls back to a full bind.
    if (!(previousModel instanceof CarouselPagerSnapModel)) {
      bind(object);
      return;
    }
    CarouselPagerSnapModel that = (CarouselPagerSnapModel) previousModel;
    super.bind(object);
    // Mirrors bind's padding branches but writes only on a difference: previous 0 and current 0
    // under bit 7 makes no call, while previous -1 and current 0 calls setPaddingDp(0).
    if (changedProps.get(6)) {
      // paddingRes is always 0, nothing to update
    } else if (changedProps.get(7)) {
      if (paddingDp_Int != that.paddingDp_Int) {
        object.setPaddingDp(paddingDp_Int);
      }
    } else if (changedProps.get(8)) {
      if (!that.changedProps.get(8)) {
        object.setPadding(null);
      }
    } else if (!that.changedProps.get(6) && !that.changedProps.get(7) && !that.changedProps.get(8)) {
      // other option not changed, don't do anything
    } else {
      // Reached when this model has no padding bit but the previous one had one; applies
      // paddingDp_Int, which is -1 here.
      object.setPaddingDp(paddingDp_Int);
    }
    // Both size branches compare constants, so the only update is the fallback, taken when the
    // previous model had bit 4 or 5 and this one has neither.
    if (changedProps.get(4)) {
      if (Float.compare(0f, 0f) != 0) {
        object.setNumViewsToShowOnScreen(0f);
      }
    } else if (changedProps.get(5)) {
      // initialPrefetchItemCount is always 0, nothing to update
    } else if (!that.changedProps.get(4) && !that.changedProps.get(5)) {
      // other option not changed, don't do anything
    } else {
      object.setNumViewsToShowOnScreen(0f);
    }
    // A null-safe List.equals; an equal list skips setModels.
    if ((models != null ? !models.equals(that.models) : that.models != null)) {
      object.setModels(models);
    }
    // Going from true to false does not restore an animator; only false to true acts.
    if (scrollToZero != that.scrollToZero) {
      if (scrollToZero) {
        object.setItemAnimator(null);
      }
    }
    // Nullness only: a different non-null decoration leaves the view's existing one in place.
    if (((itemDecoration == null) != (that.itemDecoration == null))) {
      object.setItemDecoration(itemDecoration);
    }
  }

  @Override
  public void unbind(CarouselPagerSnap object) {
    super.unbind(object);
    // Clears decoration, span count and content so a recycled view starts empty for its next bind.
    object.setItemDecoration(null);
    object.setSpanCount(null);
    object.clear();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Spans all columns, so the carousel fills a whole row in a grid parent.
    return totalSpanCount;
  }

  @Override
  public boolean shouldSaveViewState() {
    // Tells the library to save and restore this view's state when it is recycled.
    return true;
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    // The view is built in code by buildView, so no layout resource exists.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public View buildView(ViewGroup parent) {
    // Full parent width and wrapped height, with margin-capable params.
    CarouselPagerSnap v = new CarouselPagerSnap(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public int getViewType() {
    // A fixed 0 instead of a value derived from getDefaultLayout, which throws.
    return 0;
  }

  @Override
  public EpoxyModel<CarouselPagerSnap> layout(@LayoutRes int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CarouselPagerSnap view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, CarouselPagerSnap view) {
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public EpoxyModel<CarouselPagerSnap> reset() {
    // Restores each field to its declared default, including -1 for paddingDp_Int, before the base
    // reset.
    changedProps.clear();
    scrollToZero = false;
    itemDecoration = null;
    paddingDp_Int = -1;
    this.models = null;
    super.reset();
    return this;
  }

  @Override
  public EpoxyModel<CarouselPagerSnap> hide() {
    super.hide();
    return this;
  }

  @Override
  public EpoxyModel<CarouselPagerSnap> show() {
    super.show();
    return this;
  }

  @Override
  public EpoxyModel<CarouselPagerSnap> show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EpoxyModel<CarouselPagerSnap> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public EpoxyModel<CarouselPagerSnap> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EpoxyModel<CarouselPagerSnap> id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EpoxyModel<CarouselPagerSnap> id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EpoxyModel<CarouselPagerSnap> id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public EpoxyModel<CarouselPagerSnap> id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public EpoxyModel<CarouselPagerSnap> id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares only fields stored on this model; the span, fixed-size, prefetch and
    // padding-resource props are constants.
    if (!(o instanceof CarouselPagerSnapModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CarouselPagerSnapModel that = (CarouselPagerSnapModel) o;
    if (scrollToZero != that.scrollToZero) {
      return false;
    }
    if ((itemDecoration == null) != (that.itemDecoration == null)) {
      return false;
    }
    // numViewsToShowOnScreen is always 0
    if (Float.compare(0f, 0f) != 0) {
      return false;
    }
    if (paddingDp_Int != that.paddingDp_Int) {
      return false;
    }
    if (models != null ? !models.equals(that.models) : that.models != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds each prop in with multiplier 31 after hashChain; constant props add 0, and
    // itemDecoration adds only 1 or 0 to match equals' nullness test.
    int result = HashesAndErrorTexts.hashChain(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31) + (scrollToZero ? 1 : 0);
    result = 31 * result + (itemDecoration != null ? 1 : 0);
    result = 31 * result + 0; // spanCount
    result = 31 * result + 0; // hasFixedSize
    result = 31 * result + 0; // numViewsToShowOnScreen
    result = 31 * result + 0; // initialPrefetchItemCount
    result = 31 * result + 0; // paddingRes
    result = 31 * result + paddingDp_Int;
    result = 31 * result + 0; // padding
    result = 31 * result + (models != null ? models.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Constant props print their fixed values, and the base toString follows the closing brace.
    return "CarouselPagerSnapModel_{scrollTo0_" + "Boolean" + "=" + scrollToZero
        + ", itemDecoration_" + "ItemDecoration" + "=" + itemDecoration
        + ", spanCount_" + "Integer" + "=" + /* not set */ null
        + ", hasFixedSize_" + "Boolean" + "=" + false
        + ", numViewsToShowOnScreen_" + "Float" + "=" + 0f
        + ", initialPrefetchItemCount_" + "Int" + "=" + 0
        + ", paddingRes_" + "Int" + "=" + /* not set */ 0
        + ", paddingDp_" + "Int" + "=" + paddingDp_Int
        + ", padding_" + "Padding" + "=" + /* not set */ null
        + ", models_" + "List" + "=" + models
        + "}" + super.toString();
  }

  /** Leaves the page layout to the model's defaults. */
  public CarouselPagerSnapModel numColumns() {
    // No field changes, so equals, hashCode and bind are unaffected by this call.
    onMutation();
    return this;
  }

  /** Leaves the page layout to the model's defaults. */
  public CarouselPagerSnapModel numRows() {
    onMutation();
    return this;
  }

  public CarouselPagerSnapModel itemDecoration(ItemSpacingDecoration itemDecoration) {
    // Alias of setItemDecoration for builder-style chains.
    return setItemDecoration(itemDecoration);
  }

  public CarouselPagerSnapModel models(@NonNull List<? extends EpoxyModel<?>> models) {
    // Copies into a new ArrayList, so later edits to the caller's list do not change the stored
    // models.
    return setModels(new ArrayList<>(models));
  }
}
