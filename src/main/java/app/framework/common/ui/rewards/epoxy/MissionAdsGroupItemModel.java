/*
 * Describes one full-width ads group row in an Epoxy list and builds a MissionAdsGroupItem view in
 * code instead of inflating a layout. Callers set adsGroup and models, which are both required,
 * plus optional ad-click and timer callbacks, using fluent setters that call onMutation before
 * storing the value. addTo rejects the model if a required value was never set. bind copies the
 * fields onto the view; when a previously bound model is given, it copies only the fields that
 * changed. handlePostBind then asks the view to refresh, and unbind detaches both callbacks.
 */
package app.framework.common.ui.rewards.epoxy;

import android.view.View;
import android.view.ViewGroup;

import androidx.activity.HashesAndErrorTexts;
import androidx.annotation.NonNull;

import app.framework.common.ui.rewards.domain.AdsGroup;
import app.framework.common.ui.rewards.domain.AdsItem;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MissionAdsGroupItemModel extends EpoxyModel implements GeneratedModel<MissionAdsGroupItem> {
    /**
     * Bit 0 marks that adsGroup was assigned and bit 1 marks that models was assigned. reset
     * clears both bits and addTo checks them.
     */
    public final BitSet assignedAttributes = new BitSet(4);
    @NonNull
    public AdsGroup adsGroup;
    /**
     * These are the child models shown inside the group. They are compared with List.equals, so a
     * change in any element's equality changes how this model diffs.
     */
    public List<? extends EpoxyModel<?>> models;
    /**
     * Both listeners are optional and default to null. unbind also clears them on the view.
     */
    private Function1<? super AdsItem, Unit> adClickedListener = null;
    private Function0<Unit> timerFinishedListener = null;

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, MissionAdsGroupItem obj, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The check runs after super.addTo, so the exception comes once the model has already been
        // handed to the controller. adsGroup is tested first, so a model missing both values
        // reports adsGroup.
        if (!this.assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for adsGroup");
        } else if (!this.assignedAttributes.get(1)) {
            throw new IllegalStateException("A value is required for setModels");
        }
    }

    @Override
    public final void handlePostBind(MissionAdsGroupItem obj, int position) {
        // Validation runs first. Then updateAdsView refreshes the view after bind has assigned
        // every field, whichever bind overload ran.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        ((MissionAdsGroupItem) obj).updateAdsView();
    }

    @Override
    public final void bind(Object obj) {
        super.bind((MissionAdsGroupItem) obj);
        MissionAdsGroupItem missionAdsGroupItem = (MissionAdsGroupItem) obj;
        // A full bind copies every field, including null listeners, so a recycled view does not
        // keep callbacks from the row it showed before.
        missionAdsGroupItem.adsGroup = this.adsGroup;
        missionAdsGroupItem.setTimerFinishedListener(this.timerFinishedListener);
        missionAdsGroupItem.setAdClickedListener(this.adClickedListener);
        missionAdsGroupItem.setModels(this.models);
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        MissionAdsGroupItem missionAdsGroupItem = new MissionAdsGroupItem(viewGroup.getContext());
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the row spans its parent
        // and sizes to its content.
        missionAdsGroupItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return missionAdsGroupItem;
    }

    public final MissionAdsGroupItemModel adClickedListener(Function1<? super AdsItem, Unit> listener) {
        // onMutation runs before the value is stored, so a change made after the model was added
        // is caught. The listener is optional and sets no assigned bit.
        onMutation();
        this.adClickedListener = listener;
        return this;
    }

    public final MissionAdsGroupItemModel adsGroup(@NonNull AdsGroup group) {
        // The required bit is set whatever value is passed. A null group still passes the addTo
        // check, because that check tests only the bit.
        this.assignedAttributes.set(0);
        onMutation();
        this.adsGroup = group;
        return this;
    }

    @Override
    public final EpoxyModel id(Number[] ids) {
        super.id(ids);
        return this;
    }

    public final MissionAdsGroupItemModel missionWatchAd() {
        // Uses a fixed string id, so every model created through this call gets the same id.
        super.id((CharSequence) "MissionWatchAdItemModel");
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MissionAdsGroupItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        MissionAdsGroupItemModel missionAdsGroupItemModel = (MissionAdsGroupItemModel) obj;
        missionAdsGroupItemModel.getClass();
        AdsGroup currentGroup = this.adsGroup;
        // The comparison is null-safe: both null counts as equal, otherwise AdsGroup.equals
        // decides.
        if (currentGroup == null ? missionAdsGroupItemModel.adsGroup != null : !currentGroup.equals(missionAdsGroupItemModel.adsGroup)) {
            return false;
        }
        List<? extends EpoxyModel<?>> list = this.models;
        if (list == null ? missionAdsGroupItemModel.models != null : !list.equals(missionAdsGroupItemModel.models)) {
            return false;
        }
        // Listeners are compared only by whether they are set. Two models that differ only in
        // which non-null listener they hold are equal.
        if ((this.adClickedListener == null) != (missionAdsGroupItemModel.adClickedListener == null)) {
            return false;
        }
        if ((this.timerFinishedListener == null) != (missionAdsGroupItemModel.timerFinishedListener == null)) {
            return false;
        }
        return true;
    }

    public final MissionAdsGroupItemModel models(List<? extends EpoxyModel<?>> arrayList) {
        // Sets bit 1, which addTo requires. The list is stored as it was passed.
        this.assignedAttributes.set(1);
        onMutation();
        this.models = arrayList;
        return this;
    }

    public final MissionAdsGroupItemModel timerFinishedListener(Function0<Unit> listener) {
        onMutation();
        this.timerFinishedListener = listener;
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        // The view comes from buildView, so asking for a layout resource throws; layout(int)
        // throws in the same way.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the whole span count makes the row fill a full grid row, for example all 4
        // spans when the grid has 4.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int hashCode() {
        int hashCode = HashesAndErrorTexts.hashChain(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        AdsGroup currentGroup = this.adsGroup;
        int modelsHash = 0;
        int groupHash;
        if (currentGroup != null) {
            groupHash = currentGroup.hashCode();
        } else {
            groupHash = 0;
        }
        int partial = (hashCode + groupHash) * 31;
        List<? extends EpoxyModel<?>> list = this.models;
        if (list != null) {
            modelsHash = list.hashCode();
        }
        // Uses the same fields as equals, with each listener reduced to 1 if set and 0 if not. If
        // h is the value hashChain derives from the parent hash, and adsGroup and models are null
        // with no listeners, the result is h*29791 (31 cubed). Setting both listeners adds
        // 31+1=32. Int overflow wraps around.
        return ((((partial + modelsHash) * 31) + (this.adClickedListener != null ? 1 : 0)) * 31) + (this.timerFinishedListener != null ? 1 : 0);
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
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object obj) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (MissionAdsGroupItem) obj);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object obj) {
        super.onVisibilityStateChanged(visibilityState, (MissionAdsGroupItem) obj);
    }

    @Override
    public final EpoxyModel reset() {
        // Clears the bits and all four fields before the parent reset, so addTo fails again until
        // adsGroup and models are set again.
        this.assignedAttributes.clear();
        this.adsGroup = null;
        this.models = null;
        this.adClickedListener = null;
        this.timerFinishedListener = null;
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
        // The listeners are left out of this text.
        return "MissionAdsGroupItemModel_{adsGroup_AdsGroup=" + this.adsGroup + ", models_List=" + this.models + "}" + super.toString();
    }

    @Override
    public final void unbind(Object obj) {
        super.unbind((MissionAdsGroupItem) obj);
        MissionAdsGroupItem missionAdsGroupItem = (MissionAdsGroupItem) obj;
        // Only the callbacks are removed; adsGroup and models stay on the view until the next bind
        // overwrites them.
        missionAdsGroupItem.setAdClickedListener(null);
        missionAdsGroupItem.setTimerFinishedListener(null);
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

    @Override
    public final void bind(Object obj, EpoxyModel previouslyBoundModel) {
        // With no previous model of this type, for example on the first bind or when the view
        // showed another model type, every field is assigned, as in bind(Object).
        if (!(previouslyBoundModel instanceof MissionAdsGroupItemModel)) {
            super.bind((MissionAdsGroupItem) obj);
            MissionAdsGroupItem missionAdsGroupItem = (MissionAdsGroupItem) obj;
            missionAdsGroupItem.adsGroup = this.adsGroup;
            missionAdsGroupItem.setTimerFinishedListener(this.timerFinishedListener);
            missionAdsGroupItem.setAdClickedListener(this.adClickedListener);
            missionAdsGroupItem.setModels(this.models);
            return;
        }
        MissionAdsGroupItemModel missionAdsGroupItemModel = (MissionAdsGroupItemModel) previouslyBoundModel;
        super.bind((MissionAdsGroupItem) obj);
        MissionAdsGroupItem missionAdsGroupItem = (MissionAdsGroupItem) obj;
        AdsGroup currentGroup = this.adsGroup;
        // From here on, each field reaches the view only when it differs from the previously bound
        // model's value.
        if (currentGroup == null ? missionAdsGroupItemModel.adsGroup != null : !currentGroup.equals(missionAdsGroupItemModel.adsGroup)) {
            missionAdsGroupItem.adsGroup = this.adsGroup;
        }
        // Only a switch between null and non-null updates the view. Replacing one non-null
        // listener with another leaves the view's current listener in place, which matches how
        // equals treats listeners.
        if ((this.timerFinishedListener == null) != (missionAdsGroupItemModel.timerFinishedListener == null)) {
            missionAdsGroupItem.setTimerFinishedListener(this.timerFinishedListener);
        }
        if ((this.adClickedListener == null) != (missionAdsGroupItemModel.adClickedListener == null)) {
            missionAdsGroupItem.setAdClickedListener(this.adClickedListener);
        }
        List<? extends EpoxyModel<?>> list = this.models;
        List<? extends EpoxyModel<?>> previousList = missionAdsGroupItemModel.models;
        // setModels runs when the lists differ or exactly one side is null; when both are null it
        // is skipped.
        if (list != null) {
            if (!list.equals(previousList)) {
                missionAdsGroupItem.setModels(this.models);
            }
        } else if (previousList != null) {
            missionAdsGroupItem.setModels(this.models);
        }
    }
}
