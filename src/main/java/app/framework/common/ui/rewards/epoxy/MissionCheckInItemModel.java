/*
 * Describes the full-width check-in row of the rewards list as an Epoxy model that builds a
 * MissionCheckInItem view in code. The sign group is required, recorded in bit 0 of
 * assignedAttributes and enforced in addTo; the check-in and rule callbacks are optional. Every
 * setter calls onMutation before storing its value. bind hands the group and callbacks to the
 * view, the two-argument bind passes on only what changed since the previously bound model,
 * handlePostBind then calls updateView, and unbind drops both callbacks. The listener fields are
 * public, and only the setters call onMutation.
 */
package app.framework.common.ui.rewards.epoxy;

import android.view.View;
import android.view.ViewGroup;

import androidx.activity.HashesAndErrorTexts;
import androidx.annotation.NonNull;

import app.framework.common.ui.rewards.domain.CheckInGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MissionCheckInItemModel extends EpoxyModel implements GeneratedModel<MissionCheckInItem> {
    /**
     * Bit 0 records that sign was assigned. addTo checks it and reset clears it.
     */
    public final BitSet assignedAttributes = new BitSet(3);
    @NonNull
    public CheckInGroup sign;
    /**
     * This callback takes a CheckInGroup. It is optional, and equals and hashCode compare it only
     * by whether it is set.
     */
    public Function1<? super CheckInGroup, Unit> checkInListener = null;
    public Function0<Unit> checkRuleListener = null;

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, MissionCheckInItem obj, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Only sign is required, so missing listeners pass. The check runs after super.addTo.
        if (!this.assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for sign");
        }
    }

    @Override
    public final void handlePostBind(MissionCheckInItem obj, int position) {
        // After validation, updateView runs once bind has set sign and both listeners, so the view
        // works from its complete new state.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        ((MissionCheckInItem) obj).updateView();
    }

    @Override
    public final void bind(Object obj) {
        super.bind((MissionCheckInItem) obj);
        MissionCheckInItem missionCheckInItem = (MissionCheckInItem) obj;
        // Every field is assigned unconditionally, including null listeners, so a recycled view
        // drops the callbacks from its previous row.
        missionCheckInItem.setCheckRuleListener(this.checkRuleListener);
        missionCheckInItem.sign = this.sign;
        missionCheckInItem.setCheckInListener(this.checkInListener);
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        MissionCheckInItem missionCheckInItem = new MissionCheckInItem(viewGroup.getContext());
        // -1 by -2 is MATCH_PARENT width with WRAP_CONTENT height.
        missionCheckInItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return missionCheckInItem;
    }

    public final MissionCheckInItemModel checkInListener(Function1<? super CheckInGroup, Unit> listener) {
        // onMutation flags the change if the model was already added. No assigned bit is set,
        // because this listener is optional.
        onMutation();
        this.checkInListener = listener;
        return this;
    }

    public final MissionCheckInItemModel checkRuleListener(Function0<Unit> listener) {
        onMutation();
        this.checkRuleListener = listener;
        return this;
    }

    public final MissionCheckInItemModel missionCheckIn() {
        // Every model created through this call shares the fixed id "missionCheckIn".
        super.id((CharSequence) "missionCheckIn");
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MissionCheckInItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        MissionCheckInItemModel missionCheckInItemModel = (MissionCheckInItemModel) obj;
        missionCheckInItemModel.getClass();
        CheckInGroup checkInGroup = this.sign;
        // The comparison is null-safe: both null counts as equal, otherwise CheckInGroup.equals
        // decides.
        if (checkInGroup == null ? missionCheckInItemModel.sign != null : !checkInGroup.equals(missionCheckInItemModel.sign)) {
            return false;
        }
        // Listeners count only by whether they are set, so swapping one non-null callback for
        // another does not make the models unequal.
        if ((this.checkInListener == null) != (missionCheckInItemModel.checkInListener == null)) {
            return false;
        }
        if ((this.checkRuleListener == null) != (missionCheckInItemModel.checkRuleListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The full span count makes the row take a whole grid row.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int hashCode() {
        int hashCode = HashesAndErrorTexts.hashChain(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        CheckInGroup checkInGroup = this.sign;
        int signHash = 0;
        if (checkInGroup != null) {
            signHash = checkInGroup.hashCode();
        }
        // Mirrors equals: the parent-derived value h, then sign's hash, then 1 or 0 for each
        // listener. With sign null and no listeners the result is h*961; with both listeners set
        // it is h*961 + 32.
        return ((((hashCode + signHash) * 31) + (this.checkInListener != null ? 1 : 0)) * 31) + (this.checkRuleListener != null ? 1 : 0);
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
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (MissionCheckInItem) obj);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object obj) {
        super.onVisibilityStateChanged(visibilityState, (MissionCheckInItem) obj);
    }

    @Override
    public final EpoxyModel reset() {
        // Clears the sign bit and all fields before the parent reset, so sign must be set again
        // before addTo succeeds.
        this.assignedAttributes.clear();
        this.sign = null;
        this.checkInListener = null;
        this.checkRuleListener = null;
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
        return "MissionCheckInItemModel_{sign_CheckInGroup=" + this.sign + "}" + super.toString();
    }

    @Override
    public final void unbind(Object obj) {
        super.unbind((MissionCheckInItem) obj);
        MissionCheckInItem missionCheckInItem = (MissionCheckInItem) obj;
        // Only the callbacks are detached; sign stays on the view until the next bind.
        missionCheckInItem.setCheckInListener(null);
        missionCheckInItem.setCheckRuleListener(null);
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

    @Override
    public final EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    public final MissionCheckInItemModel sign(@NonNull CheckInGroup checkInGroup) {
        // The bit is set even when a null group is passed, because addTo tests only the bit.
        this.assignedAttributes.set(0);
        onMutation();
        this.sign = checkInGroup;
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
    public final void bind(Object obj, EpoxyModel previouslyBoundModel) {
        // With no previous model of this type, every field is assigned, as in bind(Object).
        if (!(previouslyBoundModel instanceof MissionCheckInItemModel)) {
            super.bind((MissionCheckInItem) obj);
            MissionCheckInItem missionCheckInItem = (MissionCheckInItem) obj;
            missionCheckInItem.setCheckRuleListener(this.checkRuleListener);
            missionCheckInItem.sign = this.sign;
            missionCheckInItem.setCheckInListener(this.checkInListener);
            return;
        }
        MissionCheckInItemModel missionCheckInItemModel = (MissionCheckInItemModel) previouslyBoundModel;
        super.bind((MissionCheckInItem) obj);
        MissionCheckInItem missionCheckInItem = (MissionCheckInItem) obj;
        // A listener reaches the view only when it switches between null and non-null; a different
        // non-null listener leaves the old one in place.
        if ((this.checkRuleListener == null) != (missionCheckInItemModel.checkRuleListener == null)) {
            missionCheckInItem.setCheckRuleListener(this.checkRuleListener);
        }
        CheckInGroup checkInGroup = this.sign;
        CheckInGroup previousGroup = missionCheckInItemModel.sign;
        // sign is replaced whenever it no longer equals the previous group, with both null
        // counting as equal.
        if (checkInGroup == null ? previousGroup != null : !checkInGroup.equals(previousGroup)) {
            missionCheckInItem.sign = this.sign;
        }
        if ((this.checkInListener == null) != (missionCheckInItemModel.checkInListener == null)) {
            missionCheckInItem.setCheckInListener(this.checkInListener);
        }
    }

    @Override
    public final EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }
}
