/*
 * Epoxy model that builds a MissionDailyItem view in code and passes it one MissionTask and an
 * optional click callback. A controller sets these through dailyBenefit() and dailyListener().
 * Each of those calls onMutation() before storing its value, and addTo() rejects the model if
 * dailyBenefit() was never called. During binding, bind() copies the callback and task onto the
 * view, and handlePostBind() then calls the view's bindDaily(). The two-argument bind() compares
 * against the previously bound model so only changed values are pushed, and equals()/hashCode()
 * rest on the same two fields.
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

import app.model.MissionTask;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MissionDailyItemModel extends EpoxyModel implements GeneratedModel<MissionDailyItem> {
    /**
     * Task for the row. It is null until dailyBenefit() runs and again after reset(), so the
     * setFlags check in addTo() is the guard against an unset value.
     */
    @NonNull
    public MissionTask dailyBenefit;
    /**
     * Bit 0 records that dailyBenefit() was called; addTo() refuses the model without it. Bit 1 is never
     * set here.
     */
    public final BitSet setFlags = new BitSet(2);
    /**
     * Callback given to the view in bind() and taken away in unbind(). equals() and hashCode()
     * look only at whether it is null, never at which function it holds.
     */
    public Function1<? super MissionTask, Unit> dailyListener = null;

    /**
     * Delegates to the base check that the model was not mutated between addTo() and binding,
     * passing the message and position given.
     */
    @Override
    public final void handlePreBind(EpoxyViewHolder holder, MissionDailyItem object, int position) {
        MissionDailyItem missiondailyitem = (MissionDailyItem)object;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * The base registration and debug validation run before the required-value check, which throws
     * IllegalStateException when dailyBenefit() was never called.
     */
    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        this.addWithDebugValidation(controller);
        if(!this.setFlags.get(0)) {
            throw new IllegalStateException("A value is required for daily");
        }
    }

    /**
     * Runs after bind(). It repeats the mutation check for changes made during binding, then calls
     * bindDaily() once both the listener and daily are already on the view.
     */
    @Override
    public final void handlePostBind(MissionDailyItem object, int position) {
        MissionDailyItem missiondailyitem = (MissionDailyItem)object;
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        missiondailyitem.bindDaily();
    }

    @Override
    public final EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final void bind(Object object) {
        MissionDailyItem missiondailyitem = (MissionDailyItem)object;
        super.bind(missiondailyitem);
        // The listener is set before the data so the view can wire clicks when it later consumes
        // daily in bindDaily().
        missiondailyitem.setDailyListener(this.dailyListener);
        missiondailyitem.daily = this.dailyBenefit;
    }

    /**
     * -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row fills the list width and takes its
     * content's height.
     */
    @Override
    public final View buildView(ViewGroup parent) {
        MissionDailyItem missiondailyitem = new MissionDailyItem(parent.getContext());
        missiondailyitem.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return missiondailyitem;
    }

    /**
     * Sets bit 0 and calls onMutation() before the assignment. Every call counts as a mutation,
     * even when the task is equal to the current one.
     */
    public final MissionDailyItemModel dailyBenefit(@NonNull MissionTask daily) {
        this.setFlags.set(0);
        this.onMutation();
        this.dailyBenefit = daily;
        return this;
    }

    /**
     * Optional. It sets no flag, so addTo() accepts a model whose listener is null.
     */
    public final MissionDailyItemModel dailyListener(Function1<? super MissionTask, Unit> listener) {
        this.onMutation();
        this.dailyListener = listener;
        return this;
    }

    /**
     * Same as id(CharSequence) but returns nothing.
     */
    public final void setModelId(String id) {
        super.id(id);
    }

    /**
     * Both layout() and getDefaultLayout() throw because buildView() creates the view instead of
     * inflating a resource.
     */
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
     * When the previous model is another type, everything is bound. Otherwise each value is pushed
     * only when it differs. For example, previous task A and new task B with A.equals(B) true
     * leaves the view's daily untouched.
     */
    @Override
    public final void bind(Object object, EpoxyModel previousModel) {
        MissionDailyItem missiondailyitem = (MissionDailyItem)object;
        if(!(previousModel instanceof MissionDailyItemModel)) {
            super.bind(missiondailyitem);
            missiondailyitem.setDailyListener(this.dailyListener);
            missiondailyitem.daily = this.dailyBenefit;
            return;
        }

        MissionDailyItemModel missiondailyitemmodel = (MissionDailyItemModel)previousModel;
        super.bind(missiondailyitem);
        // Compares only nullness: previous null and new non-null re-sets the listener, while two
        // non-null listeners do not.
        if(this.dailyListener == null != (missiondailyitemmodel.dailyListener == null)) {
            missiondailyitem.setDailyListener(this.dailyListener);
        }
        // true ^ equals(...) negates equals. When this task is null, it counts as different only
        // if the previous one was not null.
        if(this.dailyBenefit != null ? true ^ this.dailyBenefit.equals(missiondailyitemmodel.dailyBenefit) : missiondailyitemmodel.dailyBenefit != null) {
            missiondailyitem.daily = this.dailyBenefit;
        }
    }

    /**
     * Equal models need equal base state, equal tasks and the same listener nullness, which
     * matches what hashCode() mixes in.
     */
    @Override
    public final boolean equals(Object object) {
        if(this == object) {
            return true;
        }

        if(!(object instanceof MissionDailyItemModel)) {
            return false;
        }

        if(!super.equals(object)) {
            return false;
        }

        MissionDailyItemModel missiondailyitemmodel = (MissionDailyItemModel)object;
        if(this.dailyBenefit != null ? true ^ this.dailyBenefit.equals(missiondailyitemmodel.dailyBenefit) : missiondailyitemmodel.dailyBenefit != null) {
            return false;
        }
        return this.dailyListener == null == (missiondailyitemmodel.dailyListener == null);
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Always takes the whole row: in a 3-span grid the item reports 3.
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
     * The base hash goes through HashesAndErrorTexts.hashChain, then the task hash is added (0 for
     * null), the sum is multiplied by 31, and 1 is added for a present listener.
     */
    @Override
    public final int hashCode() {
        int hash = HashesAndErrorTexts.hashChain(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        return (hash + (this.dailyBenefit != null ? this.dailyBenefit.hashCode() : 0)) * 31 + (this.dailyListener != null ? 1 : 0);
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
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, ((MissionDailyItem)object));
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object object) {
        super.onVisibilityStateChanged(visibilityState, ((MissionDailyItem)object));
    }

    /**
     * Clears bit 0 together with both fields, so a reset model needs dailyBenefit() again before
     * addTo() accepts it.
     */
    @Override
    public final EpoxyModel reset() {
        this.setFlags.clear();
        this.dailyBenefit = null;
        this.dailyListener = null;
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
        return "MissionDailyItemModel_{daily_BenefitItem=" + this.dailyBenefit + "}" + super.toString();
    }

    /**
     * Detaches the callback from the recycled view. daily stays on the view until the next bind
     * overwrites it.
     */
    @Override
    public final void unbind(Object object) {
        MissionDailyItem missiondailyitem = (MissionDailyItem)object;
        super.unbind(missiondailyitem);
        missiondailyitem.setDailyListener(null);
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
     * This id overload alone returns MissionDailyItemModel, keeping the concrete type for chained
     * setters.
     */
    @Override
    public final MissionDailyItemModel id(CharSequence key) {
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
