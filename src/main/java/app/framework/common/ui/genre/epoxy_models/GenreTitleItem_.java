/*
 * Epoxy model subclass of GenreTitleItem that uses the item_genre_title layout and stores a
 * NewGenreGroup in the inherited group field. group() records changes through onMutation, and
 * equals and hashCode add only group to the superclass's state. The pre-bind and post-bind hooks
 * check that this state has not changed since the model was added. Unlike the view-built models,
 * this class has no required-attribute check in addTo and does not override bind, so binding is
 * left to the superclass.
 */
package app.framework.common.ui.genre.epoxy_models;

import androidx.activity.HashesAndErrorTexts;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.opomah.app.R;

import app.model.NewGenreGroup;

public class GenreTitleItem_ extends GenreTitleItem implements GeneratedModel<ViewBindingHolder> {

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // The test is against GenreTitleItem_, so a plain GenreTitleItem is never equal to this
        // model.
        if (!(obj instanceof GenreTitleItem_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        GenreTitleItem_ genreTitleItem_ = (GenreTitleItem_) obj;
        genreTitleItem_.getClass();
        // Null-safe: two null groups are equal, and a null group never equals a non-null one.
        NewGenreGroup newGenreGroup = this.group;
        NewGenreGroup newGenreGroup2 = genreTitleItem_.group;
        if (newGenreGroup != null) {
            if (!newGenreGroup.equals(newGenreGroup2)) {
                return false;
            }
        } else if (newGenreGroup2 != null) {
            return false;
        }
        return true;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int getDefaultLayout() {
        // Epoxy inflates this resource for the model; layout(int) below passes a different id to
        // the superclass instead of throwing.
        return R.layout.item_genre_title;
    }

    @Override
    public int hashCode() {
        // group is the only field added to the superclass hash, so changing it after the model is
        // added fails the bind-time validation.
        int h = HashesAndErrorTexts.hashChain(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        NewGenreGroup newGenreGroup = this.group;
        return h + (newGenreGroup != null ? newGenreGroup.hashCode() : 0);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public EpoxyModel reset() {
        // group is cleared before the superclass reset so a reused instance starts without a
        // group.
        this.group = null;
        super.reset();
        return this;
    }

    @Override
    public String toString() {
        return "GenreTitleItem_{group=" + this.group + "}" + super.toString();
    }

    public GenreTitleItem_() {
    }

    public GenreTitleItem_ group(NewGenreGroup newGenreGroup) {
        // onMutation runs before the assignment so a change after add is flagged first.
        onMutation();
        this.group = newGenreGroup;
        return this;
    }

    public GenreTitleItem_ setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        // Delegates to spanSizeOverride but returns GenreTitleItem_, which keeps chained calls
        // typed.
        super.spanSizeOverride(callback);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void unbind(ViewBindingHolder viewBindingHolder) {
        super.unbind(viewBindingHolder);
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder viewBindingHolder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // No attribute is required here, so a model may be added with a null group.
        addWithDebugValidation(controller);
    }

    public GenreTitleItem_ setId(String str) {
        // A String id goes to the CharSequence overload of id.
        super.id(str);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void onVisibilityStateChanged(int i, ViewBindingHolder viewBindingHolder) {
        super.onVisibilityStateChanged(i, viewBindingHolder);
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public void handlePostBind(ViewBindingHolder viewBindingHolder, int i) {
        // Only validation happens after bind; there is no extra call on the holder.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public EpoxyModel layout(int i) {
        // Lets callers replace the default item_genre_title layout for this model.
        super.layout(i);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void onVisibilityChanged(float f, float f2, int i, int i2, ViewBindingHolder viewBindingHolder) {
        super.onVisibilityChanged(f, f2, i, i2, viewBindingHolder);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public EpoxyModel hide() {
        super.hide();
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

    @Override // com.airbnb.epoxy.EpoxyModel
    public EpoxyModel id(Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public EpoxyModel show(boolean z) {
        super.show(z);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public EpoxyModel id(long j, long j2) {
        super.id(j, j2);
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
    public EpoxyModel id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }
}
