/*
 * Epoxy model for a single fan-rank row that carries one BookRewardItem and renders the
 * item_fan_ranks layout by default. Callers chain id(...) and setBookReward(...), then addTo hands
 * the model to an EpoxyController with debug validation switched on. equals and hashCode both
 * include bookReward, so Epoxy's diffing treats a changed reward as a changed row. The pre-bind
 * and post-bind hooks fail if the model was mutated after it was added or while it was being
 * bound. The other overrides only delegate to the parent and return this so call chains keep
 * working.
 */
package app.framework.common.ui.bookdetail.topfans;

import androidx.activity.HashesAndErrorTexts;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.opomah.app.R;

import app.model.BookRewardItem;

public class TopFansItemModel_ extends TopFansItemModel implements GeneratedModel<ViewBindingHolder> {

    /**
     * onMutation runs before the write so Epoxy can catch a change made after the model was
     * already added. A null reward is accepted, and it later compares equal only to another null
     * reward.
     */
    public final TopFansItemModel_ setBookReward(BookRewardItem bookReward) {
        onMutation();
        this.bookReward = bookReward;
        return this;
    }

    /**
     * Returns the concrete type, unlike the EpoxyModel-typed overrides below, so a chain such as
     * id("k").setBookReward(r) compiles without a cast.
     */
    public final TopFansItemModel_ id(String key) {
        super.id(key);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void addTo(EpoxyController modelCollector) {
        // The parent add must run first. The validation call after it records the model's state,
        // which handlePreBind and handlePostBind check against later.
        super.addTo(modelCollector);
        addWithDebugValidation(modelCollector);
    }

    @Override
    public final int getDefaultLayout() {
        // Used only when no layout(...) has been set on the model.
        return R.layout.item_fan_ranks;
    }

    @Override
    // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(CharSequence key, CharSequence[] otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel reset() {
        // Clears the one field this class adds before the parent resets its own state, so the
        // model ends up as if freshly built.
        this.bookReward = null;
        super.reset();
        return this;
    }

    @Override
    // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(CharSequence key, long secondaryKey) {
        super.id(key, secondaryKey);
        return this;
    }

    @Override
    // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override 
    // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(long id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TopFansItemModel_)) {
            return false;
        }
        // Parent state such as id and layout must match before bookReward is compared.
        if (!super.equals(o)) {
            return false;
        }
        TopFansItemModel_ that = (TopFansItemModel_) o;
        BookRewardItem bookRewardItem = this.bookReward;
        BookRewardItem bookRewardItem2 = that.bookReward;
        // Null-safe comparison: two null rewards are equal, but a null reward never equals a
        // non-null one.
        return bookRewardItem != null ? bookRewardItem.equals(bookRewardItem2) : bookRewardItem2 == null;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int hashCode() {
        // Mixes the parent hash through hashChain, then adds the reward's hash, with null adding
        // 0. Any field that joins equals must also be added here so the change checks keep seeing
        // it.
        int result = HashesAndErrorTexts.hashChain(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        BookRewardItem bookRewardItem = this.bookReward;
        return result + (bookRewardItem != null ? bookRewardItem.hashCode() : 0);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, ViewBindingHolder object) {
        // Only forwards to the parent. Being final, neither visibility hook can be overridden
        // further down.
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final String toString() {
        // For example, a null reward prints TopFansItemModel_{bookReward=null} followed by the
        // parent's own string.
        return "TopFansItemModel_{bookReward=" + this.bookReward + "}" + super.toString();
    }

    @Override
    public final void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePreBind(EpoxyViewHolder epoxyViewHolder, ViewBindingHolder holder, int position) {
        // Runs before binding and fails with this message if the model no longer matches its state
        // when it was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePostBind(ViewBindingHolder holder, int position) {
        // Repeats the check after binding, catching changes made to the model by the bind code
        // itself.
        StringBuilder sb = new StringBuilder();
        sb.append("The model was changed during the bind call.");
        validateStateHasNotChangedSinceAdded(sb.toString(), position);
    }
}
