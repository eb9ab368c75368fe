/*
 * Epoxy model for the header block of the top-fans screen, holding a list of rewards and rendering
 * item_top_fans_top_layout by default. Callers chain id(...) and setTopList(...) before addTo
 * registers the model with an EpoxyController under debug validation. Because equals and hashCode
 * cover the whole list, any change in its contents or order makes Epoxy treat the block as
 * changed. The bind hooks check that the model was not mutated between being added and being
 * bound, or during binding. The remaining overrides only delegate to the parent and return this.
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

import java.util.ArrayList;
import java.util.List;

public class TopFansTopItemModel_ extends TopFansTopItemModel implements GeneratedModel<ViewBindingHolder> {

    /**
     * Returns the concrete type so id(...) can be chained straight into setTopList(...).
     */
    public final TopFansTopItemModel_ id(String key) {
        super.id(key);
        return this;
    }

    /**
     * Takes a raw ArrayList and stores the reference, while equals and hashCode read the field as
     * List<BookRewardItem>. onMutation runs first so edits made after the model is added are
     * caught. Changing the list's contents later also changes this model's hashCode.
     */
    public final TopFansTopItemModel_ setTopList(ArrayList topList) {
        onMutation();
        this.topList = topList;
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void addTo(EpoxyController modelCollector) {
        // The parent add comes first, then debug validation records the state that the bind hooks
        // compare against.
        super.addTo(modelCollector);
        addWithDebugValidation(modelCollector);
    }

    @Override
    public final int getDefaultLayout() {
        // Fallback layout when no layout(...) has been set.
        return R.layout.item_top_fans_top_layout;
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
        // Drops the list reference before the parent reset, leaving no data from the previous use
        // of the model.
        this.topList = null;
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
        if (!(o instanceof TopFansTopItemModel_)) {
            return false;
        }
        // Parent fields such as id must agree before the lists are compared.
        if (!super.equals(o)) {
            return false;
        }
        TopFansTopItemModel_ that = (TopFansTopItemModel_) o;
        List<BookRewardItem> list = this.topList;
        List<BookRewardItem> list2 = that.topList;
        // List.equals compares element by element in order, so the same rewards in a different
        // order make the models unequal and Epoxy sees a changed block. Two null lists are equal.
        return list != null ? list.equals(list2) : list2 == null;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int hashCode() {
        // The parent hash is folded through hashChain and the list's hash added on top, with a
        // null list adding 0. This matches equals, which the change checks depend on.
        int result = HashesAndErrorTexts.hashChain(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        List<BookRewardItem> list = this.topList;
        return result + (list != null ? list.hashCode() : 0);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, ViewBindingHolder object) {
        // Pure delegation to the parent, kept final.
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final String toString() {
        // For example, an empty list prints TopFansTopItemModel_{topList=[]} followed by the
        // parent's own string.
        return "TopFansTopItemModel_{topList=" + this.topList + "}" + super.toString();
    }

    @Override
    public final void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePreBind(EpoxyViewHolder epoxyViewHolder, ViewBindingHolder holder, int position) {
        // Throws with this message if the model changed after addTo and before binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePostBind(ViewBindingHolder holder, int position) {
        // The same check after binding, so edits made inside bind code are reported too.
        StringBuilder sb = new StringBuilder();
        sb.append("The model was changed during the bind call.");
        validateStateHasNotChangedSinceAdded(sb.toString(), position);
    }
}
