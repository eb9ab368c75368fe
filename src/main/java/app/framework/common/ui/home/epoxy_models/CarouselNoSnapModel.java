/*
 * Describes a horizontal CarouselNoSnap row for an Epoxy list, holding the child models plus
 * settings for padding, sizing, prefetch, fixed size, the item animator and a decoration. Bits in
 * requiredFlags record which option was chosen in each exclusive group. Bits 3 and 4 choose
 * between views-on-screen and prefetch count, and bits 5, 6 and 7 choose between padding resource,
 * padding dp and null padding. Bit 8 records the models, which addTo requires. bind pushes the
 * chosen options onto the view, the diffing bind pushes only changes, handlePostBind rebuilds the
 * view's decorations after binding, and unbind drops the decoration and clears the view.
 */
package app.framework.common.ui.home.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;
import java.util.List;

public final class CarouselNoSnapModel extends EpoxyModel<CarouselNoSnap> implements GeneratedModel<CarouselNoSnap>, CarouselNoSnapModelBuilder {
  /**
   * Only bits 3 through 8 are read in this class, and reset clears all of them.
   */
  public final BitSet requiredFlags = new BitSet(9);

  public boolean scrollToZero = false;

  public RecyclerView.ItemDecoration itemDecoration = null;

  public boolean hasFixedSize = false;

  /**
   * Pushed when bit 3 is set, and also when neither bit 3 nor bit 4 is set, so the default 0.0f
   * reaches the view in that case.
   */
  public float numViewsToShowOnScreen = 0.0f;

  public int initialPrefetchItemCount = 0;

  public int paddingRes = 0;

  /**
   * The default -1 is what bind pushes through setPaddingDp when none of bits 5, 6 and 7 is set.
   */
  public int paddingDp = -1;

  @NonNull
  public List<? extends EpoxyModel<?>> models;

  /**
   * Only the models are required: the model is refused unless bit 8 was set before it is added.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!requiredFlags.get(8)) {
      throw new IllegalStateException("A value is required for setModels");
    }
  }

  /**
   * Builds the view in code, filling the parent's width and wrapping its height.
   */
  @Override
  public View buildView(ViewGroup parent) {
    CarouselNoSnap v = new CarouselNoSnap(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, CarouselNoSnap o, int currentIndex) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", currentIndex);
  }

  /**
   * Removes every current decoration by deleting index 0 as many times as the count read
   * beforehand, since indexes shift after each removal; with 2 decorations, index 0 is removed
   * twice. It then adds back the decoration that bind stored on the view. Invalidation is posted
   * to run after the current pass so the decoration is applied to items that are already laid out.
   */
  @Override
  public void handlePostBind(CarouselNoSnap view, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    int itemDecorationCount = view.getItemDecorationCount();
    for (int i = 0; i < itemDecorationCount; i++) {
      view.removeItemDecorationAt(0);
    }
    RecyclerView.ItemDecoration decoration = view.itemDecoration;
    if (decoration != null) {
      view.addItemDecoration(decoration);
    }
    view.post(() -> view.invalidateItemDecorations());
  }

  @Override
  public void bind(CarouselNoSnap object) {
    super.bind(object);
    // Padding options are exclusive and are checked in the order resource, dp, null. With none
    // chosen, the default paddingDp of -1 is pushed.
    if (requiredFlags.get(5)) {
      object.setPaddingRes(paddingRes);
    } else if (requiredFlags.get(6)) {
      object.setPaddingDp(paddingDp);
    } else if (requiredFlags.get(7)) {
      object.setPadding(null);
    } else {
      object.setPaddingDp(paddingDp);
    }
    object.setHasFixedSize(hasFixedSize);
    // Bit 3 takes priority over bit 4. With neither set, numViewsToShowOnScreen is still pushed,
    // so the prefetch count applies only when bit 4 is set and bit 3 is not.
    if (requiredFlags.get(3)) {
      object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
    } else if (requiredFlags.get(4)) {
      object.setInitialPrefetchItemCount(initialPrefetchItemCount);
    } else {
      object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
    }
    object.setModels(models);
    // Only a true flag acts; false leaves whatever item animator the view already has.
    if (scrollToZero) {
      object.setItemAnimator(null);
    }
    // Stores the decoration on the view; handlePostBind later reads view.itemDecoration and adds
    // it to the list.
    object.setItemDecoration(itemDecoration);
  }

  /**
   * When the previous model is also a CarouselNoSnapModel, only differences are pushed; a model of
   * another type falls back to the full bind.
   */
  @Override
  public void bind(CarouselNoSnap object, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof CarouselNoSnapModel)) {
      bind(object);
      return;
    }
    CarouselNoSnapModel that = (CarouselNoSnapModel) previousModel;
    super.bind(object);
    if (requiredFlags.get(5)) {
      if (paddingRes != that.paddingRes) {
        object.setPaddingRes(paddingRes);
      }
    } else if (requiredFlags.get(6)) {
      if (paddingDp != that.paddingDp) {
        object.setPaddingDp(paddingDp);
      }
    } else if (requiredFlags.get(7)) {
      // Both models chose null padding, so nothing is pushed.
      if (that.requiredFlags.get(7)) {
      } else {
        object.setPadding(null);
      }
    } else if (that.requiredFlags.get(5)) {
      object.setPaddingDp(paddingDp);
    } else if (that.requiredFlags.get(6) || that.requiredFlags.get(7)) {
      object.setPaddingDp(paddingDp);
    }
    if (hasFixedSize != that.hasFixedSize) {
      object.setHasFixedSize(hasFixedSize);
    }
    if (requiredFlags.get(3)) {
      if (Float.compare(that.numViewsToShowOnScreen, numViewsToShowOnScreen) != 0) {
        object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
      }
    } else if (requiredFlags.get(4)) {
      if (initialPrefetchItemCount != that.initialPrefetchItemCount) {
        object.setInitialPrefetchItemCount(initialPrefetchItemCount);
      }
    } else if (that.requiredFlags.get(3) || that.requiredFlags.get(4)) {
      object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
    }
    if (models != null ? !models.equals(that.models) : that.models != null) {
      object.setModels(models);
    }
    if (scrollToZero != that.scrollToZero) {
      if (scrollToZero) {
        object.setItemAnimator(null);
      }
    }
    // Decorations are compared only by nullness, as in equals and hashCode. handlePostBind
    // rebuilds the decoration list from view.itemDecoration after each bind.
    if ((this.itemDecoration == null) != (that.itemDecoration == null)) {
      object.setItemDecoration(itemDecoration);
    }
  }

  /**
   * Clears the decoration and calls the view's clear, so a recycled carousel keeps neither.
   */
  @Override
  public void unbind(CarouselNoSnap object) {
    super.unbind(object);
    object.setItemDecoration(null);
    object.clear();
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, CarouselNoSnap object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, CarouselNoSnap object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Asks Epoxy to save this view's state when it is recycled and to restore it on rebind, so the
   * carousel keeps its scroll position.
   */
  @Override
  public boolean shouldSaveViewState() {
    return true;
  }

  @Override
  public int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * This and the following setters forward to the matching Epoxy id overload without returning the
   * model.
   */
  public final void setId(long id) {
    super.id(id);
  }

  public final void setIdPair(long id1, long id2) {
    super.id(id1, id2);
  }

  public final void setKey(CharSequence key) {
    super.id(key);
  }

  public final void setKeyWithId(CharSequence key, long id) {
    super.id(key, id);
  }

  public final void setKeys(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
  }

  public final void setNumberIds(Number... ids) {
    super.id(ids);
  }

  public final void setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
  }

  /**
   * Restores each field to its declared default and clears all bits, so addTo throws again until
   * the models are set.
   */
  @Override
  public EpoxyModel<CarouselNoSnap> reset() {
    requiredFlags.clear();
    scrollToZero = false;
    itemDecoration = null;
    hasFixedSize = false;
    numViewsToShowOnScreen = 0.0f;
    initialPrefetchItemCount = 0;
    paddingRes = 0;
    paddingDp = -1;
    models = null;
    super.reset();
    return this;
  }

  @Override
  public String toString() {
    return "CarouselNoSnapModel_{"
        + "scrollTo0_Boolean=" + scrollToZero
        + ", itemDecoration_ItemDecoration=" + itemDecoration
        + ", hasFixedSize_Boolean=" + hasFixedSize
        + ", numViewsToShowOnScreen_Float=" + numViewsToShowOnScreen
        + ", initialPrefetchItemCount_Int=" + initialPrefetchItemCount
        + ", paddingRes_Int=" + paddingRes
        + ", paddingDp_Int=" + paddingDp
        + ", padding_Padding=" + null
        + ", models_List=" + models
        + "}"
        + super.toString();
  }

  /**
   * Float.compare treats -0.0f and 0.0f as different and NaN as equal to itself. itemDecoration is
   * compared only by nullness.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof CarouselNoSnapModel)) return false;
    if (!super.equals(o)) return false;
    CarouselNoSnapModel that = (CarouselNoSnapModel) o;
    if (scrollToZero != that.scrollToZero) return false;
    if ((itemDecoration == null) != (that.itemDecoration == null)) return false;
    if (hasFixedSize != that.hasFixedSize) return false;
    if (Float.compare(that.numViewsToShowOnScreen, numViewsToShowOnScreen) != 0) return false;
    if (initialPrefetchItemCount != that.initialPrefetchItemCount) return false;
    if (paddingRes != that.paddingRes) return false;
    if (paddingDp != that.paddingDp) return false;
    if (models != null ? !models.equals(that.models) : that.models != null) return false;
    return true;
  }

  /**
   * Mirrors equals. A zero numViewsToShowOnScreen adds 0, and so does -0.0f because != treats it
   * as equal to +0.0f; any other value adds its floatToIntBits pattern. itemDecoration adds 1 or 0
   * depending on nullness.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (scrollToZero ? 1 : 0);
    result = 31 * result + (itemDecoration != null ? 1 : 0);
    result = 31 * result + (hasFixedSize ? 1 : 0);
    result = 31 * result + (numViewsToShowOnScreen != +0.0f ? Float.floatToIntBits(numViewsToShowOnScreen) : 0);
    result = 31 * result + initialPrefetchItemCount;
    result = 31 * result + paddingRes;
    result = 31 * result + paddingDp;
    result = 31 * result + 0;
    result = 31 * result + (models != null ? models.hashCode() : 0);
    return result;
  }

  @Override
  public EpoxyModel<CarouselNoSnap> hide() {
    super.hide();
    return this;
  }

  @Override
  public EpoxyModel<CarouselNoSnap> id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EpoxyModel<CarouselNoSnap> id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public EpoxyModel<CarouselNoSnap> id(CharSequence key, long secondaryKey) {
    super.id(key, secondaryKey);
    return this;
  }

  @Override
  public EpoxyModel<CarouselNoSnap> id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public EpoxyModel<CarouselNoSnap> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EpoxyModel<CarouselNoSnap> id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EpoxyModel<CarouselNoSnap> layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public EpoxyModel<CarouselNoSnap> show() {
    super.show();
    return this;
  }

  @Override
  public EpoxyModel<CarouselNoSnap> show(boolean show) {
    super.show(show);
    return this;
  }

  /**
   * Always spans the full grid width; with 4 spans the carousel takes all 4.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public int getViewType() {
    return 0;
  }

  @Override
  public EpoxyModel<CarouselNoSnap> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }
}
