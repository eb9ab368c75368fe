/*
 * Adapts the voucher row model for Epoxy by adding bind-time state checks, debug validation on
 * add, a fixed row layout and value equality on premium to the behaviour it extends from
 * VoucherItem. Each fluent setter it overrides forwards to the parent and returns this same
 * instance. Each holder-typed callback casts the holder it receives to ViewBindingHolder before
 * delegating. handlePreBind and handlePostBind bracket binding, so changing the model after it was
 * added, or while it is being bound, is reported with the row's position.
 */
package app.framework.common.ui.rewards.dialog;

import androidx.activity.HashesAndErrorTexts;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.opomah.app.R;

public class VoucherItem_ extends VoucherItem implements GeneratedModel<ViewBindingHolder> {

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder obj, int position) {
        // The position is passed with the message so a failure names the row whose model was
        // changed after it was handed to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after super.addTo. The state it records is what the pre-bind and post-bind checks
        // later compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public final void handlePostBind(ViewBindingHolder obj, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Apart from the parent's state, premium is the only value compared. Two models with equal
        // parent state and the same premium count as equal.
        if (!(obj instanceof VoucherItem_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        VoucherItem_ voucherItem_ = (VoucherItem_) obj;
        voucherItem_.getClass();
        if (this.premium != voucherItem_.premium) {
            return false;
        }
        return true;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.dialog_checkin_prize_item;
    }

    @Override
    public final int hashCode() {
        // premium is added to the value derived from the parent hash, which keeps hashCode
        // consistent with equals. For example, premium 5 gives a hash exactly 5 higher than
        // premium 0 when the parent state is the same.
        return this.premium + HashesAndErrorTexts.hashChain(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    /**
     * Both visibility overloads cast the holder to ViewBindingHolder, so passing any other holder
     * type throws ClassCastException.
     */
    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, EpoxyHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (ViewBindingHolder) holder);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, EpoxyHolder holder) {
        super.onVisibilityStateChanged(visibilityState, (ViewBindingHolder) holder);
    }

    @Override
    public final EpoxyModel reset() {
        // premium goes back to 0 before the parent reset runs, so a reset model carries no
        // premium.
        this.premium = 0;
        super.reset();
        return this;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final String toString() {
        // Only premium is listed here; the parent's text is appended after the closing brace.
        return "VoucherItem_{premium=" + this.premium + "}" + super.toString();
    }

    @Override
    public final void unbind(EpoxyHolder holder) {
        super.unbind((ViewBindingHolder) holder);
    }

    @Override
    public final EpoxyModel id(Number[] ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object obj) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (ViewBindingHolder) obj);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object obj) {
        super.onVisibilityStateChanged(visibilityState, (ViewBindingHolder) obj);
    }

    /**
     * Like the EpoxyHolder overload, this one casts to ViewBindingHolder before delegating.
     */
    @Override
    public final void unbind(Object obj) {
        super.unbind((ViewBindingHolder) obj);
    }

    @Override
    public final EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, CharSequence[] otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }
}
