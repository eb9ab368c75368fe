/*
 * Epoxy model for a MissionToActiveCenterItem view whose only data is an optional no-argument
 * callback. toActiveCenterListener() calls onMutation() and stores the callback. bind() passes it
 * to the view, handlePostBind() then calls bindClickListener() on the view, and unbind() sets the
 * view's listener back to null. With no required value, addTo() does only the base registration
 * and debug validation, and withToActiveCenterId() gives an instance the fixed id
 * "toActiveCenterItem".
 */
package app.framework.common.ui.rewards.epoxy;

import android.view.View;
import android.view.ViewGroup;

import androidx.activity.HashesAndErrorTexts;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MissionToActiveCenterItemModel extends EpoxyModel implements GeneratedModel<MissionToActiveCenterItem> {
    /**
     * Private, so it changes only through toActiveCenterListener() or reset(). Equality and
     * hashing see only whether it is null.
     */
    private Function0<Unit> toActiveCenterListener = null;

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, MissionToActiveCenterItem object, int position) {
        MissionToActiveCenterItem missiontoactivecenteritem = (MissionToActiveCenterItem)object;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * No setFlags check exists here, so a model without a listener is still accepted.
     */
    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        this.addWithDebugValidation(controller);
    }

    /**
     * Checks that bind() made no mutation, then calls bindClickListener() once the listener is
     * already stored on the view.
     */
    @Override
    public final void handlePostBind(MissionToActiveCenterItem object, int position) {
        MissionToActiveCenterItem missiontoactivecenteritem = (MissionToActiveCenterItem)object;
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        missiontoactivecenteritem.bindClickListener();
    }

    @Override
    public final EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final void bind(Object object) {
        MissionToActiveCenterItem missiontoactivecenteritem = (MissionToActiveCenterItem)object;
        super.bind(missiontoactivecenteritem);
        missiontoactivecenteritem.setToActiveCenterListener(this.toActiveCenterListener);
    }

    /**
     * Built in code at full parent width (-1, MATCH_PARENT) and content height (-2, WRAP_CONTENT).
     */
    @Override
    public final View buildView(ViewGroup parent) {
        MissionToActiveCenterItem missiontoactivecenteritem = new MissionToActiveCenterItem(parent.getContext());
        missiontoactivecenteritem.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return missiontoactivecenteritem;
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
     * With a previous model of another type the listener is always set. With one of this type it
     * is re-sent only when one side is null and the other is not. For example, previous null and
     * new non-null sets it, while both non-null leaves the view as it was.
     */
    @Override
    public final void bind(Object object, EpoxyModel previousModel) {
        MissionToActiveCenterItem missiontoactivecenteritem = (MissionToActiveCenterItem)object;
        if(!(previousModel instanceof MissionToActiveCenterItemModel)) {
            super.bind(missiontoactivecenteritem);
            missiontoactivecenteritem.setToActiveCenterListener(this.toActiveCenterListener);
            return;
        }

        MissionToActiveCenterItemModel missiontoactivecenteritemmodel = (MissionToActiveCenterItemModel)previousModel;
        super.bind(missiontoactivecenteritem);
        if(this.toActiveCenterListener == null != (missiontoactivecenteritemmodel.toActiveCenterListener == null)) {
            missiontoactivecenteritem.setToActiveCenterListener(this.toActiveCenterListener);
        }
    }

    /**
     * Calls onMutation() before storing, so a change after addTo() is reported by the base
     * validation. Returns this for chaining.
     */
    public final MissionToActiveCenterItemModel toActiveCenterListener(Function0<Unit> listener) {
        this.onMutation();
        this.toActiveCenterListener = listener;
        return this;
    }

    /**
     * A model with a listener never equals one without. Two models with equal base state and
     * non-null listeners compare equal whatever the functions are.
     */
    @Override
    public final boolean equals(Object object) {
        if(this == object) {
            return true;
        }

        if(!(object instanceof MissionToActiveCenterItemModel)) {
            return false;
        }

        if(!super.equals(object)) {
            return false;
        }

        MissionToActiveCenterItemModel missiontoactivecenteritemmodel = (MissionToActiveCenterItemModel)object;
        return this.toActiveCenterListener == null == (missiontoactivecenteritemmodel.toActiveCenterListener == null);
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Spans the whole row: a 4-span grid gives 4.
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
     * The base hash is run through hashChain and 1 is added for a set listener, with no multiply
     * by 31. A model with a listener therefore hashes exactly 1 higher than an otherwise equal one
     * without.
     */
    @Override
    public final int hashCode() {
        return HashesAndErrorTexts.hashChain(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31) + (this.toActiveCenterListener != null ? 1 : 0);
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
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, ((MissionToActiveCenterItem)object));
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object object) {
        super.onVisibilityStateChanged(visibilityState, ((MissionToActiveCenterItem)object));
    }

    /**
     * Only the listener needs clearing, as this model has no flags.
     */
    @Override
    public final EpoxyModel reset() {
        this.toActiveCenterListener = null;
        super.reset();
        return this;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    /**
     * The braces are empty because no field is printed.
     */
    @Override
    public final String toString() {
        return "MissionToActiveCenterItemModel_{}" + super.toString();
    }

    /**
     * Releases the callback held by the recycled view.
     */
    @Override
    public final void unbind(Object object) {
        MissionToActiveCenterItem missiontoactivecenteritem = (MissionToActiveCenterItem)object;
        super.unbind(missiontoactivecenteritem);
        missiontoactivecenteritem.setToActiveCenterListener(null);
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

    /**
     * Every instance given this id gets the same constant string. Returns the concrete type for
     * chaining.
     */
    public final MissionToActiveCenterItemModel withToActiveCenterId() {
        super.id("toActiveCenterItem");
        return this;
    }
}
