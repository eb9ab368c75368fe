/*
 * Describes one full-width banner row, built in code, that carries an ActOperation and two
 * optional callbacks to a ReaderPaymentBanner view in an Epoxy list. setAct rejects null and
 * records the assignment in bit 0, which addTo then requires. Binding copies act and the callbacks
 * onto the view, after which handlePostBind calls bindView; unbind clears both callbacks.
 * Visibility events reach the view's lowness and refresh methods before the base handling runs.
 * equals, hashCode and the diffing bind compare act by value and the callbacks only by whether
 * they are set.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import androidx.activity.HashesAndErrorTexts;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.elritix.domain.model.ActOperation;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReaderPaymentBannerModel extends EpoxyModel<ReaderPaymentBanner>
    implements GeneratedModel<ReaderPaymentBanner> {
  // Bit 0: act assigned.
  public final BitSet assignedFlags = new BitSet(3);
  /**
   * Null until setAct succeeds and again after reset; addTo throws while bit 0 is clear.
   */
  @NonNull
  public ActOperation act;
  /**
   * Optional callback typed to receive an ActOperation; null means none.
   */
  public Function1<? super ActOperation, Unit> listener = null;
  /**
   * Optional callback typed to receive a Boolean and an ActOperation; null means none.
   */
  public Function2<? super Boolean, ? super ActOperation, Unit> visibleChangeListener = null;

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    // Views come only from buildView, so no layout resource exists.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @NonNull
  @Override
  public View buildView(@NonNull ViewGroup parent) {
    // Full parent width, height from content, with margin params so the parent can apply margins.
    ReaderPaymentBanner v = new ReaderPaymentBanner(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePostBind(@NonNull ReaderPaymentBanner readerPaymentBanner, int i) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    // bindView runs after act and both callbacks have been copied onto the view.
    readerPaymentBanner.bindView();
  }

  @Override
  public void handlePreBind(@NonNull EpoxyViewHolder holder, @NonNull ReaderPaymentBanner readerPaymentBanner, int i) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
  }

  public ReaderPaymentBannerModel setAct(@NonNull ActOperation act) {
    // The null check comes before the flag and onMutation, so a null argument throws and leaves
    // the model unchanged.
    if (act == null) {
      throw new IllegalArgumentException("act cannot be null");
    }
    this.assignedFlags.set(0);
    onMutation();
    this.act = act;
    return this;
  }

  public ReaderPaymentBannerModel paymentBanner() {
    // Fixed string id, so two banners in one controller would share an id.
    super.id("paymentBanner");
    return this;
  }

  public ReaderPaymentBannerModel setListener(Function1<? super ActOperation, Unit> listener) {
    // No flag: the callback is optional and addTo does not check it.
    onMutation();
    this.listener = listener;
    return this;
  }

  public ReaderPaymentBannerModel setVisibleChangeListener(Function2<? super Boolean, ? super ActOperation, Unit> visibleChangeListener) {
    onMutation();
    this.visibleChangeListener = visibleChangeListener;
    return this;
  }

  @Override
  public void addTo(@NonNull EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Only act is required; the check runs after the model has been added.
    if (!this.assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for act");
    }
  }

  @Override
  public void bind(@NonNull ReaderPaymentBanner readerPaymentBanner) {
    super.bind(readerPaymentBanner);
    readerPaymentBanner.act = act;
    // The visibility listener is handed over before the click listener; both reach the view before
    // the bind-completion hook calls bindView.
    readerPaymentBanner.setVisibleChangeListener(visibleChangeListener);
    readerPaymentBanner.setListener(listener);
  }

  @Override
  public void bind(@NonNull ReaderPaymentBanner readerPaymentBanner, @NonNull EpoxyModel<?> previousModel) {
    // Another model type gives nothing to diff against, so the full bind copies every field.
    if (!(previousModel instanceof ReaderPaymentBannerModel)) {
      bind(readerPaymentBanner);
      return;
    }
    ReaderPaymentBannerModel that = (ReaderPaymentBannerModel) previousModel;
    super.bind(readerPaymentBanner);
    // act is copied only when it differs by equals, with null on either side handled.
    if ((this.act != null ? !this.act.equals(that.act) : that.act != null)) {
      readerPaymentBanner.act = act;
    }
    // Callbacks count as changed only when one side is null and the other is not, in the same
    // order as the full bind.
    if ((this.visibleChangeListener == null) != (that.visibleChangeListener == null)) {
      readerPaymentBanner.setVisibleChangeListener(visibleChangeListener);
    }
    if ((this.listener == null) != (that.listener == null)) {
      readerPaymentBanner.setListener(listener);
    }
  }

  @Override
  public void unbind(@NonNull ReaderPaymentBanner readerPaymentBanner) {
    super.unbind(readerPaymentBanner);
    // Both callbacks are detached from the view; act stays until the next bind.
    readerPaymentBanner.setListener(null);
    readerPaymentBanner.setVisibleChangeListener(null);
  }

  @Override
  public EpoxyModel<ReaderPaymentBanner> layout(@LayoutRes int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public EpoxyModel<ReaderPaymentBanner> spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always the full span count, e.g. 2 of 2 in a two-column grid.
    return totalSpanCount;
  }

  @Override
  public int getViewType() {
    // Returns 0 rather than a layout id, since this model has none.
    return 0;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      @NonNull ReaderPaymentBanner readerPaymentBannerView) {
    // The view receives the Epoxy visibility state before the base handling runs, unchanged.
    readerPaymentBannerView.lowness(visibilityState);
    super.onVisibilityStateChanged(visibilityState, readerPaymentBannerView);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, @NonNull ReaderPaymentBanner readerPaymentBannerView) {
    // refresh runs on every visibility change whatever the percentages; the numbers go only to the
    // base method.
    readerPaymentBannerView.refresh();
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, readerPaymentBannerView);
  }

  @Override
  public EpoxyModel<ReaderPaymentBanner> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EpoxyModel<ReaderPaymentBanner> id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EpoxyModel<ReaderPaymentBanner> id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EpoxyModel<ReaderPaymentBanner> id(@Nullable CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public EpoxyModel<ReaderPaymentBanner> id(@Nullable CharSequence key,
      @Nullable CharSequence... keys) {
    super.id(key, keys);
    return this;
  }

  @Override
  public EpoxyModel<ReaderPaymentBanner> id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public EpoxyModel<ReaderPaymentBanner> show() {
    super.show();
    return this;
  }

  @Override
  public EpoxyModel<ReaderPaymentBanner> show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EpoxyModel<ReaderPaymentBanner> hide() {
    super.hide();
    return this;
  }

  @Override
  public EpoxyModel<ReaderPaymentBanner> reset() {
    // Clears the flag so addTo fails until setAct is called again.
    this.assignedFlags.clear();
    act = null;
    listener = null;
    visibleChangeListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ReaderPaymentBannerModel)) return false;
    // The base state such as the id must match before act and the callbacks are compared.
    if (!super.equals(o)) return false;
    ReaderPaymentBannerModel that = (ReaderPaymentBannerModel) o;
    if ((act != null ? !act.equals(that.act) : that.act != null)) {
      return false;
    }
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // With the chained seed R, act hash 9, listener set and no visibility listener, the result is
    // 31*(31*(R+9)+1)+0.
    int result = HashesAndErrorTexts.hashChain(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    result = result + (act != null ? act.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + (visibleChangeListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only act is printed; the callbacks are left out.
    return "ReaderPaymentBannerModel_{" +
        "act_ActOperation=" + act +
        "}" + super.toString();
  }
}
