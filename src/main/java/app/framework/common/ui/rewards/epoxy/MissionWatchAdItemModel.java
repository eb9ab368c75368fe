/*
 * Epoxy model that builds a MissionWatchAdItem view in code and gives it one required AdsItem.
 * adItem() sets bit 0 of setFlags, calls onMutation() and stores the item, and addTo() throws if
 * that never happened. bind() writes the item into the view's ad field. The two-argument bind()
 * rewrites the field only when the new item is not equal to the previous model's. equals() and
 * hashCode() depend on the base state and the ad item alone, since this model has no listener.
 */
package app.framework.common.ui.rewards.epoxy;

import android.view.View;
import android.view.ViewGroup;

import androidx.activity.HashesAndErrorTexts;
import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import app.framework.common.ui.rewards.domain.AdsItem;

import java.util.BitSet;

public final class MissionWatchAdItemModel extends EpoxyModel implements GeneratedModel<MissionWatchAdItem> {
    /**
     * Required item copied to the view. It is null until adItem() runs and again after reset().
     */
    @NonNull
    public AdsItem adItem;
    /**
     * Bit 0 marks that the ad item was assigned; addTo() checks it.
     */
    public final BitSet setFlags;

    /**
     * One bit is enough: the ad item is the only value this model tracks.
     */
    public MissionWatchAdItemModel() {
        this.setFlags = new BitSet(1);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, MissionWatchAdItem object, int position) {
        MissionWatchAdItem missionwatchadsitem = (MissionWatchAdItem)object;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Base registration and debug validation happen first. The check afterwards throws
     * IllegalStateException when adItem() was never called.
     */
    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        this.addWithDebugValidation(controller);
        if(!this.setFlags.get(0)) {
            throw new IllegalStateException("A value is required for ad");
        }
    }

    /**
     * Repeats the base mutation check for changes made during bind(), before the view acts on its
     * new ad.
     */
    @Override
    public final void handlePostBind(MissionWatchAdItem object, int position) {
        MissionWatchAdItem missionwatchadsitem = (MissionWatchAdItem)object;
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        missionwatchadsitem.bindAd();
    }

    @Override
    public final EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final void bind(Object object) {
        MissionWatchAdItem missionwatchadsitem = (MissionWatchAdItem)object;
        super.bind(missionwatchadsitem);
        // Assigned directly to the field; the view reads it in bindAd(), called from handlePostBind()
        // after binding.
        missionwatchadsitem.ad = this.adItem;
    }

    /**
     * Unlike the daily and active-center models, both sizes are -2 (WRAP_CONTENT). The view is
     * only as wide as its content, even though getSpanSize() gives it the whole row.
     */
    @Override
    public final View buildView(ViewGroup parent) {
        MissionWatchAdItem missionwatchadsitem = new MissionWatchAdItem(parent.getContext());
        missionwatchadsitem.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return missionwatchadsitem;
    }

    /**
     * Sets the flag, then onMutation(), then the field. Any call counts as a mutation, even with
     * an equal item.
     */
    public final MissionWatchAdItemModel adItem(@NonNull AdsItem ad) {
        this.setFlags.set(0);
        this.onMutation();
        this.adItem = ad;
        return this;
    }

    /**
     * Same as id(CharSequence) but returns nothing.
     */
    public final void setModelId(String id) {
        super.id(id);
    }

    @Override
    public final EpoxyModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    /**
     * If the previous model held A and this one holds B with A.equals(B) false, the view's ad
     * becomes B. If they are equal, the view keeps the object it already has. A previous model of
     * another type gets a full bind.
     */
    @Override
    public final void bind(Object object, EpoxyModel previousModel) {
        MissionWatchAdItem missionwatchadsitem = (MissionWatchAdItem)object;
        if(!(previousModel instanceof MissionWatchAdItemModel)) {
            super.bind(missionwatchadsitem);
            missionwatchadsitem.ad = this.adItem;
            return;
        }

        MissionWatchAdItemModel missionwatchadsitemmodel = (MissionWatchAdItemModel)previousModel;
        super.bind(missionwatchadsitem);
        // Null-safe inequality: two nulls count as equal, while a null and a non-null item differ.
        if(this.adItem != null ? !this.adItem.equals(missionwatchadsitemmodel.adItem) : missionwatchadsitemmodel.adItem != null) {
            missionwatchadsitem.ad = this.adItem;
        }
    }

    /**
     * Two models are equal when their base state matches and their ad items are equal or both
     * null.
     */
    @Override
    public final boolean equals(Object object) {
        if(this == object) {
            return true;
        }

        if(!(object instanceof MissionWatchAdItemModel)) {
            return false;
        }

        if(!super.equals(object)) {
            return false;
        }

        MissionWatchAdItemModel missionwatchadsitemmodel = (MissionWatchAdItemModel)object;
        if(this.adItem != null ? !this.adItem.equals(missionwatchadsitemmodel.adItem) : missionwatchadsitemmodel.adItem != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Always the full row: a 2-span grid gives 2.
     */
    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    /**
     * hashChain mixes the base hash, then the ad item's hash is added, with null counting as 0.
     */
    @Override
    public final int hashCode() {
        int hash = HashesAndErrorTexts.hashChain(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        return hash + (this.adItem != null ? this.adItem.hashCode() : 0);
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
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, ((MissionWatchAdItem)object));
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object object) {
        super.onVisibilityStateChanged(visibilityState, ((MissionWatchAdItem)object));
    }

    /**
     * Clearing bit 0 means a reused model must be given an ad again before addTo() passes.
     */
    @Override
    public final EpoxyModel reset() {
        this.setFlags.clear();
        this.adItem = null;
        super.reset();
        return this;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final String toString() {
        return "MissionWatchAdItemModel_{ad_AdsItem=" + this.adItem + "}" + super.toString();
    }

    /**
     * No listener exists to detach. The view's ad field stays until the next bind replaces it.
     */
    @Override
    public final void unbind(Object object) {
        MissionWatchAdItem missionwatchadsitem = (MissionWatchAdItem)object;
        super.unbind(missionwatchadsitem);
    }

    @Override
    public final EpoxyModel id(Number[] ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    /**
     * This overload returns MissionWatchAdItemModel so chained calls keep the concrete type.
     */
    @Override
    public final MissionWatchAdItemModel id(CharSequence key) {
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
