/*
 * Epoxy model that builds a GenreTopItem view in code and feeds it a group, a listener that takes
 * a group and an Integer, a position and a selected position. Setters call onMutation before
 * storing, and addTo requires group to have been set. equals and hashCode compare the group, both
 * positions and whether a listener exists. The two-argument bind uses the same comparison against
 * the previous model so that only the changed values reach the view. unbind drops the view's
 * listener, and reset clears every field and the required-attribute bit for reuse.
 */
package app.framework.common.ui.genre.epoxy_models;

import com.airbnb.epoxy.EpoxyViewHolder;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.HashesAndErrorTexts;
import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import app.model.NewGenreGroup;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GenreTopItemModel extends EpoxyModel<GenreTopItem> implements GeneratedModel<GenreTopItem> {
    /**
     * Judged only as null or non-null by equals, hashCode and the diffing bind, so swapping one
     * non-null listener for another is not treated as a change.
     */
    public Function2<? super NewGenreGroup, ? super Integer, Unit> listener = null;
    @NonNull
    public NewGenreGroup group;
    /**
     * Bit 0 records that setGroup ran; addTo checks it and reset clears it.
     */
    public final BitSet assignedAttributes = new BitSet(4);
    /**
     * Sent to the view through setRealPos and set by setPosition.
     */
    public int realPos_Int = 0;
    /**
     * Sent to the view through setSelectPos and set by setSelectPosition; 0 after construction or
     * reset.
     */
    public int selectPos_Int = 0;

    @Override // com.airbnb.epoxy.EpoxyModel
    public View buildView(ViewGroup viewGroup) {
        View view = new GenreTopItem(viewGroup.getContext());
        // Width and height both wrap the content (-2), unlike the full-width genre item.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return view;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void bind(GenreTopItem genreTopItem) {
        // All four values are pushed in the order select position, listener, group, position; the
        // diffing bind keeps the same order, so the two should be changed together.
        super.bind(genreTopItem);
        genreTopItem.setSelectPos(this.selectPos_Int);
        genreTopItem.setListener(this.listener);
        genreTopItem.setGroup(this.group);
        genreTopItem.setRealPos(this.realPos_Int);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int getDefaultLayout() {
        // The view comes from buildView, so there is no layout id; layout(int) throws too.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int getSpanSize(int i, int i2, int i3) {
        // Returns the total span count, so the item spans a full row unless an override callback
        // is set.
        return i;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int getViewType() {
        return 0;
    }

    @Override
    public int hashCode() {
        int h = HashesAndErrorTexts.hashChain(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        NewGenreGroup newGenreGroup = this.group;
        // Example with h = 0, a null group, position 1, selected position 3 and a listener: ((0 *
        // 31 + 1) * 31 + 3) * 31 + 1 = 1055. Changing only the selected position to 4 gives 1086,
        // which Epoxy's change validation would catch.
        return ((((((h + (newGenreGroup != null ? newGenreGroup.hashCode() : 0)) * 31) + this.realPos_Int) * 31) + this.selectPos_Int) * 31) + (this.listener != null ? 1 : 0);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public EpoxyModel id(long j2) {
        super.id(j2);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public EpoxyModel layout(int i) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void onVisibilityChanged(float f, float f2, int i, int i2, GenreTopItem obj) {
        super.onVisibilityChanged(f, f2, i, i2, obj);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void onVisibilityStateChanged(int i, GenreTopItem obj) {
        super.onVisibilityStateChanged(i, obj);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public EpoxyModel reset() {
        // With the bit cleared, addTo throws until setGroup is called again.
        this.assignedAttributes.clear();
        this.group = null;
        this.realPos_Int = 0;
        this.selectPos_Int = 0;
        this.listener = null;
        super.reset();
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public EpoxyModel show() {
        super.show();
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public String toString() {
        return "GenreTopItemModel_{group_NewGenreGroup=" + this.group + ", realPos_Int=" + this.realPos_Int + ", selectPos_Int=" + this.selectPos_Int + "}" + super.toString();
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void unbind(GenreTopItem genreTopItem) {
        super.unbind(genreTopItem);
        // Only the listener is cleared so a recycled view cannot call the old callback; the other
        // values stay until the next bind.
        genreTopItem.setListener(null);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public EpoxyModel id(Number[] numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public EpoxyModel show(boolean z) {
        super.show(z);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public EpoxyModel id(long j2, long j3) {
        super.id(j2, j3);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public EpoxyModel id(CharSequence charSequence, CharSequence[] charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public EpoxyModel id(CharSequence charSequence, long j2) {
        super.id(charSequence, j2);
        return this;
    }

    public GenreTopItemModel() {
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void bind(GenreTopItem genreTopItem, EpoxyModel<?> previousModel) {
        // If the previous model is another type, nothing can be compared, so every value is
        // pushed.
        if (!(previousModel instanceof GenreTopItemModel)) {
            super.bind(genreTopItem);
            genreTopItem.setSelectPos(this.selectPos_Int);
            genreTopItem.setListener(this.listener);
            genreTopItem.setGroup(this.group);
            genreTopItem.setRealPos(this.realPos_Int);
            return;
        }
        GenreTopItemModel genreTopItemModel = (GenreTopItemModel) previousModel;
        super.bind(genreTopItem);
        int i = this.selectPos_Int;
        // The selected position is pushed only when it differs from the previous model's.
        if (i != genreTopItemModel.selectPos_Int) {
            genreTopItem.setSelectPos(i);
        }
        // The listener is set only when its presence flips; with non-null listeners on both
        // models, the view keeps the earlier one.
        if ((this.listener == null) != (genreTopItemModel.listener == null)) {
            genreTopItem.setListener(this.listener);
        }
        NewGenreGroup newGenreGroup = this.group;
        // Null-safe test: setGroup runs only when the groups differ or exactly one of them is
        // null.
        if (newGenreGroup != null ? !newGenreGroup.equals(genreTopItemModel.group) : genreTopItemModel.group != null) {
            genreTopItem.setGroup(this.group);
        }
        int i2 = this.realPos_Int;
        if (i2 != genreTopItemModel.realPos_Int) {
            genreTopItem.setRealPos(i2);
        }
    }

    public GenreTopItemModel setGroup(@NonNull NewGenreGroup newGenreGroup) {
        // Bit 0 is set even for a null argument, so addTo's check only proves that setGroup was
        // called.
        this.assignedAttributes.set(0);
        onMutation();
        this.group = newGenreGroup;
        return this;
    }

    public GenreTopItemModel setId(String str) {
        // A String id goes to the CharSequence overload of id.
        super.id(str);
        return this;
    }

    public GenreTopItemModel setListener(Function2<? super NewGenreGroup, ? super Integer, Unit> listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GenreTopItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        GenreTopItemModel genreTopItemModel = (GenreTopItemModel) obj;
        genreTopItemModel.getClass();
        NewGenreGroup newGenreGroup = this.group;
        if (newGenreGroup != null) {
            if (!newGenreGroup.equals(genreTopItemModel.group)) {
                return false;
            }
        } else if (genreTopItemModel.group != null) {
            return false;
        }
        // Both positions must match exactly and listeners must agree on presence; the group was
        // compared above.
        return this.realPos_Int == genreTopItemModel.realPos_Int && this.selectPos_Int == genreTopItemModel.selectPos_Int && (this.listener == null) == (genreTopItemModel.listener == null);
    }

    public GenreTopItemModel setPosition(int i) {
        // Any position change after add is caught because realPos_Int is part of hashCode.
        onMutation();
        this.realPos_Int = i;
        return this;
    }

    public GenreTopItemModel setSelectPosition(int i) {
        // A selected-position change counts as a mutation because it is part of equals and
        // hashCode.
        onMutation();
        this.selectPos_Int = i;
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void addTo(EpoxyController controller) {
        // The model is passed to the controller before the required-group check, so a missing
        // group throws after super.addTo has run.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for group");
        }
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public void handlePreBind(EpoxyViewHolder holder, GenreTopItem genreTopItem, int i) {
        // Throws if the model's hash at position i has changed since it was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public void handlePostBind(GenreTopItem obj, int i) {
        // After validation, bindView is called on the view once all values have been set.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        ((GenreTopItem) obj).bindView();
    }
}
