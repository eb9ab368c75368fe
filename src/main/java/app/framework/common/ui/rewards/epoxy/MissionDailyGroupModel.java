/*
 * Describes a full-width daily group row as an Epoxy model that builds a MissionDailyGroup view in
 * code and gives it a title and a list of child models. title and models are both required,
 * recorded as bits 0 and 1 in assignedAttributes and enforced in addTo; the setters call
 * onMutation before storing. bind copies both values onto the view and clears the view's daily
 * listener, while the two-argument bind copies only the values that changed. handlePostBind then
 * calls render, and unbind clears the daily listener again. equals and hashCode use title and
 * models, so a change in either shows up in Epoxy's diffing.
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

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

public final class MissionDailyGroupModel extends EpoxyModel implements GeneratedModel<MissionDailyGroup> {
    /**
     * Bit 0 marks title as assigned and bit 1 marks models as assigned.
     */
    public final BitSet assignedAttributes = new BitSet(3);
    public List<? extends EpoxyModel<?>> models;
    @NonNull
    public String title;

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, MissionDailyGroup obj, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public final MissionDailyGroupModel groupId(String key) {
        // The string passed in becomes the Epoxy id, so groups given the same key share one id.
        super.id((CharSequence) key);
        return this;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // models is tested before title, so a model missing both reports models, which the message
        // calls setModels.
        if (!this.assignedAttributes.get(1)) {
            throw new IllegalStateException("A value is required for setModels");
        } else if (!this.assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for title");
        }
    }

    @Override
    public final void handlePostBind(MissionDailyGroup obj, int position) {
        // After validation, render runs once bind has assigned the title and models.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        ((MissionDailyGroup) obj).render();
    }

    @Override
    public final void bind(Object obj) {
        super.bind((MissionDailyGroup) obj);
        MissionDailyGroup missionDailyGroup = (MissionDailyGroup) obj;
        // This model holds no daily listener, so a full bind always sets the view's listener to
        // null.
        missionDailyGroup.setDailyListener(null);
        missionDailyGroup.setModels(this.models);
        missionDailyGroup.title = this.title;
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        MissionDailyGroup missionDailyGroup = new MissionDailyGroup(viewGroup.getContext());
        // -1 and -2 give MATCH_PARENT width and WRAP_CONTENT height.
        missionDailyGroup.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return missionDailyGroup;
    }

    public final MissionDailyGroupModel models(List<? extends EpoxyModel<?>> arrayList) {
        // Sets the required bit for models before storing the list as it was passed.
        this.assignedAttributes.set(1);
        onMutation();
        this.models = arrayList;
        return this;
    }

    public final MissionDailyGroupModel title(@NonNull String title) {
        // The required title bit is set for any argument, including null, because addTo tests only
        // the bit.
        this.assignedAttributes.set(0);
        onMutation();
        this.title = title;
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MissionDailyGroupModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        MissionDailyGroupModel missionDailyGroupModel = (MissionDailyGroupModel) obj;
        missionDailyGroupModel.getClass();
        String currentTitle = this.title;
        // The comparison is null-safe: two null titles are equal, otherwise String.equals decides.
        if (currentTitle == null ? missionDailyGroupModel.title != null : !currentTitle.equals(missionDailyGroupModel.title)) {
            return false;
        }
        List<? extends EpoxyModel<?>> list = this.models;
        if (list == null ? missionDailyGroupModel.models != null : !list.equals(missionDailyGroupModel.models)) {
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
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int hashCode() {
        int hashCode = HashesAndErrorTexts.hashChain(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        String currentTitle = this.title;
        int modelsHash = 0;
        int titleHash;
        if (currentTitle != null) {
            titleHash = currentTitle.hashCode();
        } else {
            titleHash = 0;
        }
        int partial = (hashCode + titleHash) * 31;
        List<? extends EpoxyModel<?>> list = this.models;
        if (list != null) {
            modelsHash = list.hashCode();
        }
        // Uses the same fields as equals. With title and models null the result is h*961, where h
        // is the value hashChain derives from the parent hash; the trailing + 0 leaves it
        // unchanged.
        return ((partial + modelsHash) * 31) + 0;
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
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (MissionDailyGroup) obj);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object obj) {
        super.onVisibilityStateChanged(visibilityState, (MissionDailyGroup) obj);
    }

    @Override
    public final EpoxyModel reset() {
        // Clears both bits and both fields before the parent reset, so title and models must be
        // set again before addTo succeeds.
        this.assignedAttributes.clear();
        this.title = null;
        this.models = null;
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
        return "MissionDailyGroupModel_{title_String=" + this.title + ", models_List=" + this.models + "}" + super.toString();
    }

    @Override
    public final void unbind(Object obj) {
        // Only the daily listener is cleared; title and models stay on the view until the next
        // bind.
        super.unbind((MissionDailyGroup) obj);
        ((MissionDailyGroup) obj).setDailyListener(null);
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
        // With no previous model of this type, everything is assigned as in bind(Object),
        // including clearing the daily listener; the diff path below leaves that listener alone.
        if (!(previouslyBoundModel instanceof MissionDailyGroupModel)) {
            super.bind((MissionDailyGroup) obj);
            MissionDailyGroup missionDailyGroup = (MissionDailyGroup) obj;
            missionDailyGroup.setDailyListener(null);
            missionDailyGroup.setModels(this.models);
            missionDailyGroup.title = this.title;
            return;
        }
        MissionDailyGroupModel missionDailyGroupModel = (MissionDailyGroupModel) previouslyBoundModel;
        super.bind((MissionDailyGroup) obj);
        missionDailyGroupModel.getClass();
        List<? extends EpoxyModel<?>> list = this.models;
        MissionDailyGroup missionDailyGroup = (MissionDailyGroup) obj;
        // setModels runs when the lists differ or exactly one side is null; when both are null it
        // is skipped.
        if (list != null ? !list.equals(missionDailyGroupModel.models) : missionDailyGroupModel.models != null) {
            missionDailyGroup.setModels(this.models);
        }
        String currentTitle = this.title;
        String previousTitle = missionDailyGroupModel.title;
        // The title is copied only when it differs from the previous title, with two nulls
        // counting as equal.
        if (currentTitle != null) {
            if (!currentTitle.equals(previousTitle)) {
                missionDailyGroup.title = this.title;
            }
        } else if (previousTitle != null) {
            missionDailyGroup.title = this.title;
        }
    }

    @Override
    public final EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }
}
