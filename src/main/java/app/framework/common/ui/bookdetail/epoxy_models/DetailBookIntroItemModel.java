/*
 * Describes one full-width book-intro row for an Epoxy list, and builds its DetailBookIntroItem
 * view in code instead of from a layout resource. A caller sets a required Book and an optional
 * Boolean callback, then adds the model to an EpoxyController, and addTo rejects a model that has
 * no book. On bind the book and listener are copied onto the view, and after that the view's
 * bindIntro runs; unbind passes the view a null listener. equals, hashCode and the diffing bind
 * look only at whether the listener is null, so two models that differ just in which non-null
 * callback they hold compare equal.
 */
package app.framework.common.ui.bookdetail.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import androidx.activity.HashesAndErrorTexts;
import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyViewHolder;

import app.model.Book;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DetailBookIntroItemModel extends EpoxyModel<DetailBookIntroItem>
    implements GeneratedModel<DetailBookIntroItem> {
    // bit 0 records that a book has been set
    public final BitSet setFlags = new BitSet(3);

    public DetailBookIntroItemModel() {
    }

    /**
     * Every instance gets the same fixed string id, so two models given ids this way in one
     * controller build would share an id.
     */
    public final DetailBookIntroItemModel useDefaultId() {
        super.id("detailBookIntroItem");
        return this;
    }

    @NonNull
    public Book book;

    /**
     * The flag bit is set first, then onMutation runs before the field changes, so Epoxy can
     * refuse the change once the model is in a controller. Passing the same book twice still
     * counts as a change.
     */
    public final DetailBookIntroItemModel setBook(@NonNull Book book) {
        this.setFlags.set(0);
        this.onMutation();
        this.book = book;
        return this;
    }

    /**
     * Optional: null is allowed here, and unbind also hands null to the view.
     */
    public Function1<? super Boolean, Unit> listener = null;

    public final DetailBookIntroItemModel setListener(Function1 listener) {
        this.onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder epoxyViewHolder, DetailBookIntroItem boundObject, int position) {
        DetailBookIntroItem view = (DetailBookIntroItem) boundObject;
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        this.addWithDebugValidation(epoxyController);
        if (!this.setFlags.get(0)) {
            throw new IllegalStateException("A value is required for book");
        }
    }

    @Override
    public final void handlePostBind(DetailBookIntroItem boundObject, int position) {
        DetailBookIntroItem view = (DetailBookIntroItem) boundObject;
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        view.bindIntro();
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof DetailBookIntroItemModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            DetailBookIntroItemModel that = (DetailBookIntroItemModel) o;
            // Books are compared with Book.equals, and two null books count as equal.
            if (this.book != null ? !this.book.equals(that.book) : that.book != null) {
                return false;
            }
            return (this.listener == null) == (that.listener == null);
        }
    }

    /**
     * Same effect as spanSizeOverride, but returns this concrete type so setter chains keep going.
     */
    public final DetailBookIntroItemModel setSpanSize(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final View buildView(ViewGroup parent) {
        View view = new DetailBookIntroItem(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    public final void bind(DetailBookIntroItem view) {
        super.bind(view);
        view.book = this.book;
        view.setListener(this.listener);
    }

    @Override
    public final void bind(DetailBookIntroItem view, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof DetailBookIntroItemModel)) {
            super.bind(view);
            view.book = this.book;
            view.setListener(this.listener);
        } else {
            DetailBookIntroItemModel that = (DetailBookIntroItemModel) previousModel;
            super.bind(view);
            if (this.book != null ? !this.book.equals(that.book) : that.book != null) {
                view.book = this.book;
            }
            if ((this.listener == null) != (that.listener == null)) {
                view.setListener(this.listener);
            }
        }
    }

    @Override
    public final void unbind(DetailBookIntroItem view) {
        // Runs the base unbind first, then passes null to the view's setListener, so the listener
        // assigned in bind does not stay set after the row is unbound.
        super.unbind(view);
        view.setListener((Function1) null);
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public final int hashCode() {
        // The book hash is added to the chained base value without a multiplier, then the constant
        // slot and the listener bit are folded in with 31. With chained value h, book hash b and a
        // listener set: ((h + b) * 31 + 0) * 31 + 1 = 961 * (h + b) + 1, in int arithmetic.
        int result = HashesAndErrorTexts.hashChain(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        result = result + (this.book != null ? this.book.hashCode() : 0);
        // showMoreIntro is always false
        result = 31 * result + 0;
        result = 31 * result + (this.listener != null ? 1 : 0);
        return result;
    }

    @Override
    public final EpoxyModel<DetailBookIntroItem> hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel<DetailBookIntroItem> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel<DetailBookIntroItem> id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final EpoxyModel<DetailBookIntroItem> id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public final EpoxyModel<DetailBookIntroItem> id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public final EpoxyModel<DetailBookIntroItem> id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public final EpoxyModel<DetailBookIntroItem> id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final EpoxyModel<DetailBookIntroItem> layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, DetailBookIntroItem view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, DetailBookIntroItem view) {
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public final EpoxyModel<DetailBookIntroItem> reset() {
        // Clearing the flags means a reset model needs a new setBook call before addTo accepts it
        // again. The fields are cleared before the base reset runs.
        this.setFlags.clear();
        this.book = null;
        this.listener = null;
        super.reset();
        return this;
    }

    @Override
    public final EpoxyModel<DetailBookIntroItem> show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel<DetailBookIntroItem> show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final EpoxyModel<DetailBookIntroItem> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public final String toString() {
        // The expansion flag is printed as a fixed false, and the listener is left out.
        return "DetailBookIntroItemModel_{book_Book=" + this.book + ", showMoreIntro_Boolean=false}" + super.toString();
    }
}
