/*
 * Describes one full-width title row, built in code, whose only data is a nightTheme flag passed
 * to a ReaderPaymentChannelTitleItem view in an Epoxy list. With no required fields, addTo only
 * adds the model and runs debug validation, and reset returns the flag to false. The full bind
 * always copies the flag, the diffing bind copies it only when it changed, and handlePostBind then
 * calls bindView. equals and hashCode depend on the flag along with the base model state.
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

public final class ReaderPaymentChannelTitleItemModel extends EpoxyModel<ReaderPaymentChannelTitleItem>
    implements GeneratedModel<ReaderPaymentChannelTitleItem> {
  /**
   * Defaults to false, which is also the value reset restores.
   */
  public boolean nightTheme = false;

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    // Views come only from buildView, so there is no layout resource.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @NonNull
  @Override
  public View buildView(@NonNull ViewGroup parent) {
    // Full parent width, height from content; margin params let the parent apply margins.
    ReaderPaymentChannelTitleItem v = new ReaderPaymentChannelTitleItem(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePostBind(@NonNull ReaderPaymentChannelTitleItem readerPaymentChannelTitleItem, int i) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    // bindView runs after bind has copied nightTheme, so the redraw reflects the current theme.
    readerPaymentChannelTitleItem.bindView();
  }

  @Override
  public void handlePreBind(@NonNull EpoxyViewHolder holder, @NonNull ReaderPaymentChannelTitleItem readerPaymentChannelTitleItem, int i) {
    // Fails if a setter ran between adding the model and binding it.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
  }

  public ReaderPaymentChannelTitleItemModel paymentChannelTitleDialogItem() {
    // Fixed string id, so two of these rows in one controller would share an id.
    super.id("paymentChannelTitleDialogItem");
    return this;
  }

  public ReaderPaymentChannelTitleItemModel setNightTheme(boolean nightTheme) {
    // No assignment flag, since the false default is a valid value and nothing is required.
    onMutation();
    this.nightTheme = nightTheme;
    return this;
  }

  @Override
  public void addTo(@NonNull EpoxyController controller) {
    // No required-field check follows, because every field has a default.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void bind(@NonNull ReaderPaymentChannelTitleItem readerPaymentChannelTitleItem) {
    super.bind(readerPaymentChannelTitleItem);
    // Copies the flag with no comparison; used on first bind and when the previous model is of
    // another type.
    readerPaymentChannelTitleItem.setNightTheme(nightTheme);
  }

  @Override
  public void bind(@NonNull ReaderPaymentChannelTitleItem readerPaymentChannelTitleItem,
      @NonNull EpoxyModel<?> previousModel) {
    // A different previous model type means no diff is possible, so the full bind runs.
    if (!(previousModel instanceof ReaderPaymentChannelTitleItemModel)) {
      bind(readerPaymentChannelTitleItem);
      return;
    }
    ReaderPaymentChannelTitleItemModel that = (ReaderPaymentChannelTitleItemModel) previousModel;
    super.bind(readerPaymentChannelTitleItem);
    // The theme is copied only when it changed; otherwise the view keeps its current value, and
    // the bind-completion hook still calls bindView.
    if (nightTheme != that.nightTheme) {
      readerPaymentChannelTitleItem.setNightTheme(nightTheme);
    }
  }

  @Override
  public void unbind(@NonNull ReaderPaymentChannelTitleItem readerPaymentChannelTitleItem) {
    // Nothing to detach, as this model passes no callbacks to the view.
    super.unbind(readerPaymentChannelTitleItem);
  }

  @Override
  public EpoxyModel<ReaderPaymentChannelTitleItem> layout(@LayoutRes int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public EpoxyModel<ReaderPaymentChannelTitleItem> spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Takes every span, e.g. 4 of 4, so the row is full width.
    return totalSpanCount;
  }

  @Override
  public int getViewType() {
    // Returns 0 rather than a layout id, since the model has none.
    return 0;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      @NonNull ReaderPaymentChannelTitleItem readerPaymentChannelTitleItemView) {
    super.onVisibilityStateChanged(visibilityState, readerPaymentChannelTitleItemView);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth,
      @NonNull ReaderPaymentChannelTitleItem readerPaymentChannelTitleItemView) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, readerPaymentChannelTitleItemView);
  }

  @Override
  public EpoxyModel<ReaderPaymentChannelTitleItem> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EpoxyModel<ReaderPaymentChannelTitleItem> id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EpoxyModel<ReaderPaymentChannelTitleItem> id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EpoxyModel<ReaderPaymentChannelTitleItem> id(@Nullable CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public EpoxyModel<ReaderPaymentChannelTitleItem> id(@Nullable CharSequence key,
      @Nullable CharSequence... keys) {
    super.id(key, keys);
    return this;
  }

  @Override
  public EpoxyModel<ReaderPaymentChannelTitleItem> id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public EpoxyModel<ReaderPaymentChannelTitleItem> show() {
    super.show();
    return this;
  }

  @Override
  public EpoxyModel<ReaderPaymentChannelTitleItem> show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EpoxyModel<ReaderPaymentChannelTitleItem> hide() {
    super.hide();
    return this;
  }

  @Override
  public EpoxyModel<ReaderPaymentChannelTitleItem> reset() {
    // Restores the default before the base reset clears Epoxy's own state.
    nightTheme = false;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ReaderPaymentChannelTitleItemModel)) return false;
    if (!super.equals(o)) return false;
    ReaderPaymentChannelTitleItemModel that = (ReaderPaymentChannelTitleItemModel) o;
    // The flag is the only field compared once the base state matches.
    if (nightTheme != that.nightTheme) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The flag adds 1 or 0 to the chained seed R, so true and false give R+1 and R.
    int result = HashesAndErrorTexts.hashChain(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    result = result + (nightTheme ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the flag, then appends the base model's string.
    return "ReaderPaymentChannelTitleItemModel_{" +
        "nightTheme_Boolean=" + nightTheme +
        "}" + super.toString();
  }
}
