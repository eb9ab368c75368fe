/*
 * Extends ReaderPaymentSkuListTitleDialogItem with chained setters and Epoxy bookkeeping for a row
 * inflated from payment_item_sku_list_title and held through a ViewBindingHolder. The setters
 * write nightTheme, upPercent and first on the parent, each after onMutation, and reset returns
 * them to false, 0 and false. Unlike the programmatic models, layout delegates instead of
 * throwing, and the default comes from getDefaultLayout. No bind method is overridden here; the
 * hooks around binding only validate, and equals and hashCode cover the three fields after the
 * base state.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models;

import androidx.activity.HashesAndErrorTexts;
import androidx.annotation.Nullable;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.opomah.app.R;

public class ReaderPaymentSkuListTitleDialogItem_ extends ReaderPaymentSkuListTitleDialogItem implements GeneratedModel<ViewBindingHolder> {

    /**
     * onMutation runs before the store, so a change to an already-added model is caught before it
     * lands.
     */
    public ReaderPaymentSkuListTitleDialogItem_ nightTheme(boolean nightTheme) {
        onMutation();
        this.nightTheme = nightTheme;
        return this;
    }

    /**
     * Any int is stored as given; no range is enforced here.
     */
    public ReaderPaymentSkuListTitleDialogItem_ upPercent(int upPercent) {
        onMutation();
        this.upPercent = upPercent;
        return this;
    }

    /**
     * Plain flag with a false default; nothing requires it to be set.
     */
    public ReaderPaymentSkuListTitleDialogItem_ first(boolean first) {
        onMutation();
        this.first = first;
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> layout(int layoutResId) {
        // Delegates rather than throwing, so another layout id can replace the default.
        super.layout(layoutResId);
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, ViewBindingHolder holder, int position) {
        // Fails if a setter ran between adding the model and binding it.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public ReaderPaymentSkuListTitleDialogItem_ paymentSkuListTitleDialogItem() {
        // Fixed string id, so two of these rows in one controller would share an id.
        super.id("paymentSkuListTitleDialogItem");
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // No required-field check, since every field has a default.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        // Only validates; no extra view call follows the bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public int getDefaultLayout() {
        // The layout inflated when no other id is set through layout.
        return R.layout.payment_item_sku_list_title;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public void unbind(ViewBindingHolder holder) {
        // Delegates only; this class adds no cleanup of its own.
        super.unbind(holder);
    }

    @Override
    public EpoxyModel<ViewBindingHolder> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> id(@Nullable CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> id(@Nullable CharSequence key, @Nullable CharSequence... keys) {
        super.id(key, keys);
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> hide() {
        super.hide();
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> reset() {
        // Defaults restored before the base reset clears Epoxy's own state.
        nightTheme = false;
        upPercent = 0;
        first = false;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ReaderPaymentSkuListTitleDialogItem_)) return false;
        if (!super.equals(o)) return false;
        ReaderPaymentSkuListTitleDialogItem_ that = (ReaderPaymentSkuListTitleDialogItem_) o;

        // All three fields must match once the base state is equal.
        if (nightTheme != that.nightTheme) return false;
        if (upPercent != that.upPercent) return false;
        return first == that.first;
    }

    @Override
    public int hashCode() {
        // upPercent is folded in as its raw int: with seed R, nightTheme true, upPercent 20 and
        // first false, the result is 31*(31*(R+1)+20)+0.
        int result = HashesAndErrorTexts.hashChain(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        result = result + (nightTheme ? 1 : 0);
        result = 31 * result + upPercent;
        result = 31 * result + (first ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists all three fields, then appends the base model's string.
        return "ReaderPaymentSkuListTitleDialogItem_{" +
                "nightTheme=" + nightTheme +
                ", upPercent=" + upPercent +
                ", first=" + first +
                "}" + super.toString();
    }
}
