package app.framework.common.ui.reader_group.payment.epoxy_models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.opomah.app.R;

/**
 * Epoxy model. equals and hashCode over the bound fields decide whether the controller rebinds a
 * view.
 */
public class ReaderPaymentChannelDialogItem_ extends ReaderPaymentChannelDialogItem implements GeneratedModel<ViewBindingHolder>, ReaderPaymentChannelDialogItemBuilder {

    public ReaderPaymentChannelDialogItem_() {
        super();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int index) {
        ViewBindingHolder dataBindingHolder = (ViewBindingHolder) object;
        // Checks before binding that the model was not mutated after being added. index only feeds
        // the error message.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
    }

    @Override
    public void addTo(@NonNull EpoxyController controller) {
        super.addTo(controller);
        // Records the model state after adding so the later checks can detect mutation.
        addWithDebugValidation(controller);
    }

    @Override
    public void b(int previouslyBoundIndex, @NonNull Object o) {
        ViewBindingHolder dataBindingHolder = (ViewBindingHolder) o;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", previouslyBoundIndex);
    }

    public void idFromString(@NonNull String s) {
        super.id(s);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ReaderPaymentChannelDialogItem_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ReaderPaymentChannelDialogItem_ that = (ReaderPaymentChannelDialogItem_) o;
        // Lambdas compare by identity, so a fresh callback on each build makes the model unequal
        // and forces a rebind.
        if (getOnChannelSelected() != null ? !getOnChannelSelected().equals(that.getOnChannelSelected()) : that.getOnChannelSelected() != null) {
            return false;
        }
        if (getNightTheme() != that.getNightTheme()) {
            return false;
        }
        if (getThemeId() == null ? that.getThemeId() != null : !getThemeId().equals(that.getThemeId())) {
            return false;
        }
        // Read as a field rather than the lateinit getter, so a never-assigned channel compares as
        // null instead of throwing.
        if (paymentChannel == null ? that.paymentChannel != null : !paymentChannel.equals(that.paymentChannel)) {
            return false;
        }
        if (getOrderType() != that.getOrderType()) {
            return false;
        }
        if (getSelected() != that.getSelected()) {
            return false;
        }
        if (getOnlyOneChannel() != that.getOnlyOneChannel()) {
            return false;
        }
        return true;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.payment_item_channel_dialog;
    }

    @Override
    public int hashCode() {
        // Must hash the same fields equals compares, or equal models could get different hashes.
        int _result = super.hashCode();
        // four model listener slots that are never set
        _result = 31 * _result;
        _result = 31 * _result;
        _result = 31 * _result;
        _result = 31 * _result;
        _result = 31 * _result + (getOnChannelSelected() != null ? getOnChannelSelected().hashCode() : 0);
        _result = 31 * _result + (getNightTheme() ? 1 : 0);
        _result = 31 * _result + (getThemeId() != null ? getThemeId().hashCode() : 0);
        _result = 31 * _result + (paymentChannel != null ? paymentChannel.hashCode() : 0);
        // orderType is folded in as its raw int value.
        _result = 31 * _result + getOrderType();
        _result = 31 * _result + (getSelected() ? 1 : 0);
        _result = 31 * _result + (getOnlyOneChannel() ? 1 : 0);
        return _result;
    }

    @Override
    public EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, @NonNull EpoxyHolder holder) {
        // The holder is cast unchecked; any holder other than ViewBindingHolder throws
        // ClassCastException.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (ViewBindingHolder) holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, @NonNull EpoxyHolder holder) {
        super.onVisibilityStateChanged(visibilityState, (ViewBindingHolder) holder);
    }

    @Override
    public EpoxyModel reset() {
        // Only these three are cleared before super.reset(). paymentChannel, orderType, selected
        // and onlyOneChannel keep their last values.
        setOnChannelSelected(null);
        setNightTheme(false);
        setThemeId(null);
        super.reset();
        return this;
    }

    @Override
    public EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @NonNull
    @Override
    public String toString() {
        // Leaves out the callback.
        return "ReaderPaymentChannelDialogItem_{" +
                "nightTheme=" + getNightTheme() +
                ", themeId=" + getThemeId() +
                ", paymentChannel=" + paymentChannel +
                ", orderType=" + getOrderType() +
                ", selected=" + getSelected() +
                ", onlyOneChannel=" + getOnlyOneChannel() +
                "}" + super.toString();
    }

    @Override
    public void unbind(@NonNull EpoxyHolder holder) {
        super.unbind((ViewBindingHolder) holder);
    }

    @Override
    public EpoxyModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public EpoxyModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel id(@Nullable Number... keys) {
        super.id(keys);
        return this;
    }

    @Override
    public EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }
}
