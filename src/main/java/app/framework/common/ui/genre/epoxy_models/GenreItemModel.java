/*
 * Epoxy model that builds a GenreItem view in code and pushes a genre, a click listener and a
 * position into it on bind. Each setter calls onMutation before storing its value, so Epoxy can
 * catch changes made after the model was added, and addTo rejects a model whose genre was never
 * set. equals and hashCode cover the genre, the position and only whether a listener exists. The
 * two-argument bind uses the same comparison against the previously bound model to call only the
 * view setters whose values differ. unbind clears the view's listener, and reset returns every
 * field to its default so the instance can be reused.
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

import app.model.NewGenreItem;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GenreItemModel extends EpoxyModel<GenreItem> implements GeneratedModel<GenreItem> {
    /**
     * Compared only as null or non-null in equals, hashCode and the diffing bind, so replacing one
     * non-null listener with another does not count as a change.
     */
    public Function1<? super NewGenreItem, Unit> listener = null;
    @NonNull
    public NewGenreItem genre;
    /**
     * Bit 0 is set by setGenre, read by addTo and cleared by reset.
     */
    public final BitSet assignedAttributes = new BitSet(3);
    /**
     * Passed to the view as its position; stays 0 unless setPosition is called.
     */
    public int realPos_Int = 0;

    @Override // com.airbnb.epoxy.EpoxyModel
    public View buildView(ViewGroup viewGroup) {
        View view = new GenreItem(viewGroup.getContext());
        // Width matches the parent (-1) and height wraps the content (-2).
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void bind(GenreItem genreItem) {
        // The plain bind always pushes all three values, with no comparison.
        super.bind(genreItem);
        genreItem.setGenre(this.genre);
        genreItem.setListener(this.listener);
        genreItem.setRealPos(this.realPos_Int);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int getDefaultLayout() {
        // The view comes from buildView, so there is no layout id; layout(int) throws in the same
        // way.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int getSpanSize(int i, int i2, int i3) {
        // Returns the total span count, so the item takes a full row unless a callback was given
        // through spanSizeOverride or setSpanSize.
        return i;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int getViewType() {
        return 0;
    }

    @Override
    public int hashCode() {
        // Epoxy checks this hash to detect changes after add. Example with h = 0, null genre,
        // position 2 and a listener set: (0 * 31 + 2) * 31 + 1 = 63. Swapping the listener for
        // another non-null one leaves the result at 63.
        int h = HashesAndErrorTexts.hashChain(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        NewGenreItem newGenreItem = this.genre;
        return ((((h + (newGenreItem != null ? newGenreItem.hashCode() : 0)) * 31) + this.realPos_Int) * 31) + (this.listener != null ? 1 : 0);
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
    public void onVisibilityChanged(float f, float f2, int i, int i2, GenreItem obj) {
        super.onVisibilityChanged(f, f2, i, i2, obj);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void onVisibilityStateChanged(int i, GenreItem obj) {
        super.onVisibilityStateChanged(i, obj);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public EpoxyModel reset() {
        // Clearing the bit means addTo will throw again until setGenre is called on the reused
        // model.
        this.assignedAttributes.clear();
        this.genre = null;
        this.realPos_Int = 0;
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
        return "GenreItemModel_{genre_NewGenreItem=" + this.genre + ", realPos_Int=" + this.realPos_Int + "}" + super.toString();
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void unbind(GenreItem genreItem) {
        super.unbind(genreItem);
        // Only the listener is cleared, so a recycled view cannot invoke the old callback; the
        // genre and position stay on the view until its next bind.
        genreItem.setListener(null);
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

    public GenreItemModel() {
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void bind(GenreItem genreItem, EpoxyModel<?> previousModel) {
        // With no GenreItemModel to compare against, every value is pushed as in the plain bind.
        if (!(previousModel instanceof GenreItemModel)) {
            super.bind(genreItem);
            genreItem.setGenre(this.genre);
            genreItem.setListener(this.listener);
            genreItem.setRealPos(this.realPos_Int);
            return;
        }
        GenreItemModel genreItemModel = (GenreItemModel) previousModel;
        super.bind(genreItem);
        NewGenreItem newGenreItem = this.genre;
        // Null-safe test: setGenre runs only when exactly one side is null or the two genres are
        // not equal.
        if (newGenreItem != null ? !newGenreItem.equals(genreItemModel.genre) : genreItemModel.genre != null) {
            genreItem.setGenre(this.genre);
        }
        // The listener is pushed only when its presence changes; if both models hold a non-null
        // listener, the view keeps the one it already has.
        if ((this.listener == null) != (genreItemModel.listener == null)) {
            genreItem.setListener(this.listener);
        }
        int i = this.realPos_Int;
        if (i != genreItemModel.realPos_Int) {
            genreItem.setRealPos(i);
        }
    }

    public GenreItemModel setGenre(@NonNull NewGenreItem newGenreItem) {
        this.assignedAttributes.set(0);
        // onMutation runs before the field changes, so a model already added to a controller is
        // flagged before its state moves.
        onMutation();
        this.genre = newGenreItem;
        return this;
    }

    public GenreItemModel setId(String str) {
        // A String id goes to the CharSequence overload of id.
        super.id(str);
        return this;
    }

    public GenreItemModel setListener(Function1<? super NewGenreItem, Unit> listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GenreItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        GenreItemModel genreItemModel = (GenreItemModel) obj;
        genreItemModel.getClass();
        NewGenreItem newGenreItem = this.genre;
        if (newGenreItem != null) {
            if (!newGenreItem.equals(genreItemModel.genre)) {
                return false;
            }
        } else if (genreItemModel.genre != null) {
            return false;
        }
        // Position must match exactly and listeners must agree on presence; genre equality was
        // settled above.
        return this.realPos_Int == genreItemModel.realPos_Int && (this.listener == null) == (genreItemModel.listener == null);
    }

    public GenreItemModel setPosition(int i) {
        onMutation();
        this.realPos_Int = i;
        return this;
    }

    public GenreItemModel setSpanSize(EpoxyModel.SpanSizeOverrideCallback callback) {
        // Same effect as spanSizeOverride, but the return type is GenreItemModel, which keeps
        // chained calls typed.
        super.spanSizeOverride(callback);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void addTo(EpoxyController controller) {
        // The model is passed to the controller before the required-genre check, so the exception
        // comes after super.addTo has already run.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for genre");
        }
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public void handlePreBind(EpoxyViewHolder holder, GenreItem genreItem, int i) {
        // Throws if the model's hash at position i differs from the one recorded when it was
        // added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public void handlePostBind(GenreItem obj, int i) {
        // After the check passes, bindView is called on the view once all setters have run.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        ((GenreItem) obj).bindView();
    }
}
