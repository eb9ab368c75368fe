/*
 * Epoxy model for a title row that inflates the item_home_recommend_title_like layout and binds
 * through a ViewBindingHolder; the title field and the binding work come from TitleLikeItem.
 * withTitle records the title through onMutation, and withMoreBooks gives the model a fixed string
 * id. equals, hashCode, reset and toString extend the parent's versions with the title. Because
 * this model inflates a real layout, layout(int) is accepted here instead of throwing.
 */
package app.framework.common.ui.home.epoxy_models;

import androidx.activity.HashesAndErrorTexts;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.opomah.app.R;

public class TitleLikeItem_ extends TitleLikeItem implements GeneratedModel<ViewBindingHolder> {
    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final ViewBindingHolder o, final int n) {
        super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", n);
    }

    @Override
    public void addTo(final EpoxyController controller) {
        super.addTo(controller);
        // No property is required, so addTo never throws for a missing title. A null title is
        // allowed.
        super.addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(final ViewBindingHolder o, final int n) {
        // Only validates that nothing changed during bind; this model runs no post-bind hook of
        // its own.
        super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", n);
    }

    public TitleLikeItem_ withMoreBooks() {
        // Every model built this way gets the same id, "MoreBooks", so two of them in one
        // controller would share an id.
        super.id("MoreBooks");
        return this;
    }

    public TitleLikeItem_ withSpanSizeOverride(final EpoxyModel.SpanSizeOverrideCallback callback) {
        // Typed form of spanSizeOverride that returns this class, so it can be chained with
        // withTitle.
        super.spanSizeOverride(callback);
        return this;
    }

    public TitleLikeItem_ withTitle(final String s) {
        // onMutation runs before the write, so Epoxy can flag a change made after the model was
        // added.
        super.onMutation();
        this.title = s;
        return this;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TitleLikeItem_)) {
            return false;
        }
        if (super.equals(o)) {
            final TitleLikeItem_ titleLikeItem_ = (TitleLikeItem_)o;
            titleLikeItem_.getClass();
            String title;
            // Null-safe: two null titles are equal; otherwise String.equals decides.
            if ((title = this.title) != null) {
                if (!title.equals(titleLikeItem_.title)) {
                    return false;
                }
            }
            else if (titleLikeItem_.title != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.item_home_recommend_title_like;
    }

    @Override
    public int hashCode() {
        final int combineHash = HashesAndErrorTexts.hashChain(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        final String title = this.title;
        int hashCode;
        if (title != null) {
            hashCode = title.hashCode();
        }
        else {
            hashCode = 0;
        }
        // Adds the title's hash (0 when null) to the chained parent hash, matching equals, which
        // compares only the title beyond super.
        return combineHash + hashCode;
    }

    @Override
    public EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public EpoxyModel id(final long n) {
        super.id(n);
        return this;
    }

    @Override
    public EpoxyModel layout(final int n) {
        // Accepted here, unlike in code-built models, because this model inflates a layout
        // resource.
        super.layout(n);
        return this;
    }

    @Override
    public void onVisibilityChanged(final float n, final float n2, final int n3, final int n4, final ViewBindingHolder holder) {
        // Forwards to TitleLikeItem unchanged; this class adds no visibility callbacks of its own.
        super.onVisibilityChanged(n, n2, n3, n4, (ViewBindingHolder)holder);
    }

    @Override
    public void onVisibilityStateChanged(final int n, final ViewBindingHolder holder) {
        super.onVisibilityStateChanged(n, (ViewBindingHolder)holder);
    }

    @Override
    public EpoxyModel reset() {
        // Clears the title before the parent resets, so a reused model starts with no title.
        this.title = null;
        super.reset();
        return this;
    }

    @Override
    public EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel spanSizeOverride(final EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public String toString() {
        return "TitleLikeItem_{title=" + this.title + "}" + super.toString();
    }

    @Override
    public void unbind(final ViewBindingHolder holder) {
        super.unbind((ViewBindingHolder)holder);
    }

    @Override
    public EpoxyModel id(final Number[] array) {
        super.id(array);
        return this;
    }

    @Override
    public EpoxyModel show(final boolean b) {
        super.show(b);
        return this;
    }

    @Override
    public EpoxyModel id(final long n, final long n2) {
        super.id(n, n2);
        return this;
    }

    @Override
    public EpoxyModel id(final CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public EpoxyModel id(final CharSequence charSequence, final CharSequence[] array) {
        super.id(charSequence, array);
        return this;
    }

    @Override
    public EpoxyModel id(final CharSequence charSequence, final long n) {
        super.id(charSequence, n);
        return this;
    }
}
