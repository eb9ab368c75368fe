/*
 * Epoxy model that carries one Book and two optional callbacks into a BookGenreListItem view that
 * it builds in code. Every setter goes through onMutation. setBook also sets bit 0 of
 * assignedFields, and addTo checks that bit, so a model without a book cannot join a controller.
 * On bind the fields are copied to the view, or, when the previous model was of this class, only
 * the ones that changed; handlePostBind then runs the view's own bind. equals and hashCode compare
 * the book by value but each callback only by whether it is null.
 */
package app.framework.common.ui.genre.more;

import com.airbnb.epoxy.EpoxyViewHolder;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.HashesAndErrorTexts;
import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import app.model.Book;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BookGenreListItemModel extends EpoxyModel implements GeneratedModel<BookGenreListItem> {
    @NonNull
    public Book book;
    public Function1<? super Book, Unit> listener;
    /**
     * Records which required properties were set. Only bit 0 (book) is set and read in this class,
     * and reset clears it.
     */
    public final BitSet assignedFields;
    public Function2<? super String, ? super String, Unit> flItemClick;

    public BookGenreListItemModel() {
        this.assignedFields = new BitSet(5);
        this.listener = null;
        this.flItemClick = null;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, final BookGenreListItem o, final int n) {
        // Throws with this message if the model was mutated after it was added to the controller.
        super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", n);
    }

    public void addTo(final EpoxyController controller) {
        super.addTo(controller);
        this.addWithDebugValidation(controller);
        // This check runs after the model has already been added, so a missing book throws during
        // the controller's build. Call setBook or book before addTo.
        if (!this.assignedFields.get(0)) {
            throw new IllegalStateException("A value is required for book");
        }
    }

    @Override
    public void handlePostBind(final BookGenreListItem o, final int n) {
        // Runs after bind, so when the view's bind is called, book, listener and flItemClick are
        // already assigned on it.
        super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", n);
        ((BookGenreListItem)o).bind();
    }

    public void bind(final Object o) {
        final BookGenreListItem bookGenreListItem = (BookGenreListItem)o;
        super.bind(bookGenreListItem);
        // The view's visibility listener is always cleared, because this model has no property for
        // it.
        bookGenreListItem.setVisibleChangeListener(null);
        bookGenreListItem.setFlItemClick(this.flItemClick);
        bookGenreListItem.book = this.book;
        bookGenreListItem.setListener(this.listener);
    }

    public View buildView(final ViewGroup viewGroup) {
        final BookGenreListItem bookGenreListItem = new BookGenreListItem(viewGroup.getContext());
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the item fills the row's width and takes
        // its content's height.
        bookGenreListItem.setLayoutParams((ViewGroup.LayoutParams)new ViewGroup.MarginLayoutParams(-1, -2));
        return (View)bookGenreListItem;
    }

    public BookGenreListItemModel setBook(@NonNull final Book book) {
        // Setting bit 0 makes addTo accept the model. onMutation lets Epoxy flag a change made
        // after the model was added.
        this.assignedFields.set(0);
        super.onMutation();
        this.book = book;
        return this;
    }

    public BookGenreListItemModel setFlItemClick(final Function2<? super String, ? super String, Unit> flItemClick) {
        super.onMutation();
        this.flItemClick = flItemClick;
        return this;
    }

    public BookGenreListItemModel withId(final String s) {
        super.id(s);
        return this;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BookGenreListItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        final BookGenreListItemModel bookGenreListItemModel = (BookGenreListItemModel)o;
        bookGenreListItemModel.getClass();
        Book book;
        // Null-safe value comparison: two null books are equal, while a null and a non-null book
        // differ.
        if (((book = this.book) != null) ? !book.equals(bookGenreListItemModel.book) : (bookGenreListItemModel.book != null)) {
            return false;
        }
        // Callbacks count only as null versus non-null. Two models that differ only in which
        // non-null lambda they hold are therefore equal.
        if ((this.listener == null) != (bookGenreListItemModel.listener == null)) {
            return false;
        }
        if ((this.flItemClick == null) != (bookGenreListItemModel.flItemClick == null)) {
            return false;
        }
        return true;
    }

    public BookGenreListItemModel setListener(final Function1<? super Book, Unit> listener) {
        super.onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public int getDefaultLayout() {
        // Views come from buildView, so there is no layout resource to return, and asking for one
        // throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(final int n, final int n2, final int n3) {
        // Returns the total span count it is given, so in a grid the item takes a whole row.
        return n;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public int hashCode() {
        final int combineHash = HashesAndErrorTexts.hashChain(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        final Book book = this.book;
        int hashCode;
        if (book != null) {
            hashCode = book.hashCode();
        }
        else {
            hashCode = 0;
        }
        // Mirrors equals: the book adds its hashCode (0 if null), and each callback adds 1 if set,
        // chained with multiplier 31. With book hash h, listener set and flItemClick null, the
        // result is ((((c+h)*31+0)*31+1)*31+0)*31+0, where c is the chained parent hash.
        return ((((combineHash + hashCode) * 31 + 0) * 31 + ((this.listener != null) ? 1 : 0)) * 31 + ((this.flItemClick != null) ? 1 : 0)) * 31 + 0;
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
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public void onVisibilityChanged(final float n, final float n2, final int n3, final int n4, final Object o) {
        final BookGenreListItem bookGenreListItem = (BookGenreListItem)o;
        bookGenreListItem.checkIsDataBinding();
        super.onVisibilityChanged(n, n2, n3, n4, o);
    }

    @Override
    public void onVisibilityStateChanged(final int n, final Object o) {
        final BookGenreListItem bookGenreListItem = (BookGenreListItem)o;
        // Passes the raw visibility state to the view before Epoxy's own handling runs.
        bookGenreListItem.visibleChanged(n);
        super.onVisibilityStateChanged(n, o);
    }

    @Override
    public EpoxyModel reset() {
        // Clearing bit 0 means a reused model must be given a book again before addTo accepts it.
        this.assignedFields.clear();
        this.book = null;
        this.listener = null;
        this.flItemClick = null;
        super.reset();
        return this;
    }

    @Override
    public EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel spanSizeOverride(final EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public String toString() {
        // realPos_Int reads no field and always prints 0.
        return "BookGenreListItemModel_{book_SearchBook=" + this.book + ", realPos_Int=" + 0 + "}" + super.toString();
    }

    @Override
    public void unbind(final Object o) {
        final BookGenreListItem bookGenreListItem = (BookGenreListItem)o;
        super.unbind(bookGenreListItem);
        // Detaches the callbacks so the recycled view holds no reference to this model's lambdas
        // until its next bind.
        bookGenreListItem.setListener(null);
        bookGenreListItem.setFlItemClick(null);
        bookGenreListItem.setVisibleChangeListener(null);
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

    @Override
    public void bind(final Object o, final EpoxyModel previouslyBoundModel) {
        final BookGenreListItem bookGenreListItem = (BookGenreListItem)o;
        // A first bind, or one after a model of another class, copies every property exactly as
        // bind(Object) does.
        if (!(previouslyBoundModel instanceof BookGenreListItemModel)) {
            super.bind(bookGenreListItem);
            bookGenreListItem.setVisibleChangeListener(null);
            bookGenreListItem.setFlItemClick(this.flItemClick);
            bookGenreListItem.book = this.book;
            bookGenreListItem.setListener(this.listener);
        }
        else {
            final BookGenreListItemModel bookGenreListItemModel = (BookGenreListItemModel)previouslyBoundModel;
            super.bind(bookGenreListItem);
            bookGenreListItemModel.getClass();
            final Function2<? super String, ? super String, Unit> flItemClick = this.flItemClick;
            // A callback is pushed only when it switches between null and non-null. A different
            // non-null callback leaves the view's existing one in place.
            if ((flItemClick == null) != (bookGenreListItemModel.flItemClick == null)) {
                bookGenreListItem.setFlItemClick(flItemClick);
            }
            final Book book = this.book;
            // The book is compared by value and reassigned only when it differs, which includes a
            // change to or from null.
            if ((book != null) ? !book.equals(bookGenreListItemModel.book) : (bookGenreListItemModel.book != null)) {
                bookGenreListItem.book = this.book;
            }
            final Function1<? super Book, Unit> listener = this.listener;
            if ((listener == null) != (bookGenreListItemModel.listener == null)) {
                bookGenreListItem.setListener(listener);
            }
        }
    }

    /**
     * Short builder-style aliases that delegate to the set and with methods and return this model
     * for chaining.
     */
    public BookGenreListItemModel id(final String key) {
        return withId(key);
    }

    public BookGenreListItemModel book(@NonNull final Book book) {
        return setBook(book);
    }

    public BookGenreListItemModel listener(final Function1<? super Book, Unit> listener) {
        return setListener(listener);
    }

    public BookGenreListItemModel flItemClick(final Function2<? super String, ? super String, Unit> flItemClick) {
        return setFlItemClick(flItemClick);
    }
}
