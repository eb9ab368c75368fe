/*
 * Adds chained setters, equality and Epoxy lifecycle hooks on top of the channel row model. Each
 * setter calls onMutation before writing. equals and hashCode cover every field that bind reads,
 * which lets the controller diff rows. It also lets the pre-bind and post-bind hooks detect
 * changes made after the model was added. Most of the other overrides call the superclass and
 * return this so that calls can chain.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;
import app.model.PaymentChannel;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.opomah.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ReaderPaymentChannelDialogItem_ extends ReaderPaymentChannelDialogItem implements GeneratedModel<ViewBindingHolder> {

    public ReaderPaymentChannelDialogItem_() {
        super();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder dataBindingHolder, int index) {
        // Compares the model's current hash with the one recorded when it was added, and fails
        // with this message if they differ.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
    }

    @Override
    public void addTo(@NonNull EpoxyController controller) {
        super.addTo(controller);
        // Records the hash that handlePreBind and handlePostBind later check against.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(@NonNull ViewBindingHolder dataBindingHolder, int previouslyBoundIndex) {
        // Runs the same check after bind returns, so a field changed while bind ran is reported
        // against the index it was bound at.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", previouslyBoundIndex);
    }

    /**
     * Returns nothing, so unlike id(CharSequence) it ends a setter chain.
     */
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
        // The base model's fields, such as the id, are compared before the subclass fields.
        if (!super.equals(o)) {
            return false;
        }
        ReaderPaymentChannelDialogItem_ that = (ReaderPaymentChannelDialogItem_) o;
        // Kotlin lambdas compare by identity, so passing a new lambda on each build makes the
        // model unequal and it is bound again.
        if (getOnChannelSelected() != null ? !getOnChannelSelected().equals(that.getOnChannelSelected()) : that.getOnChannelSelected() != null) {
            return false;
        }
        if (getNightTheme() != that.getNightTheme()) {
            return false;
        }
        if (getThemeId() == null ? that.getThemeId() != null : !getThemeId().equals(that.getThemeId())) {
            return false;
        }
        // paymentChannel is read as a field rather than through its lateinit getter, so an unset
        // value compares as null instead of throwing. Otherwise equality depends on
        // PaymentChannel's own equals.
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
        // The hash is built in the same field order as equals, so equal models hash alike. The
        // validation hooks rely on this value changing whenever any field changes.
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
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, @NonNull ViewBindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, @NonNull ViewBindingHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public EpoxyModel reset() {
        // Restores the listener, the night flag and the theme id to their declared defaults before
        // the base fields are reset.
        setOnChannelSelected(null);
        setNightTheme(false);
        setThemeId("");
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
        // The listener is left out of this text.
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
    public void unbind(@NonNull ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public ReaderPaymentChannelDialogItem_ id(@Nullable CharSequence key) {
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

    /**
     * Sets nightTheme, which picks the channel name color in bind. Like every setter here, it
     * first calls onMutation, which fails once the model has been added to a controller.
     */
    public ReaderPaymentChannelDialogItem_ layoutId(boolean nightTheme) {
        onMutation();
        setNightTheme(nightTheme);
        return this;
    }

    public ReaderPaymentChannelDialogItem_ themeId(@NonNull String themeId) {
        onMutation();
        setThemeId(themeId);
        return this;
    }

    /**
     * Must be called before binding, because bind reads paymentChannel and it has no default.
     */
    public ReaderPaymentChannelDialogItem_ channelData(@NonNull PaymentChannel paymentChannel) {
        onMutation();
        setPaymentChannel(paymentChannel);
        return this;
    }

    /**
     * Sets orderType. A value of 4 hides the channel badge in bind.
     */
    public ReaderPaymentChannelDialogItem_ onlyLive(int orderType) {
        onMutation();
        setOrderType(orderType);
        return this;
    }

    /**
     * Drives the selected background and, unless onlyOneChannel is true, the tick.
     */
    public ReaderPaymentChannelDialogItem_ selected(boolean selected) {
        onMutation();
        setSelected(selected);
        return this;
    }

    /**
     * Sets onlyOneChannel, which hides the selection tick.
     */
    public ReaderPaymentChannelDialogItem_ singleChannelList(boolean onlyOneChannel) {
        onMutation();
        setOnlyOneChannel(onlyOneChannel);
        return this;
    }

    /**
     * Receives the channel code on each row tap.
     */
    public ReaderPaymentChannelDialogItem_ listener(@Nullable Function1<? super String, Unit> onChannelSelected) {
        onMutation();
        setOnChannelSelected(onChannelSelected);
        return this;
    }
}
