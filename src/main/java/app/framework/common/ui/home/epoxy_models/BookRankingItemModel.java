/*
 * Epoxy model that feeds a Book, a StoreRecommend, an ItemSensorData and three optional callbacks
 * into a BookChannelFreeItem view built in code. Setters go through onMutation, and the three data
 * setters set bits 0 to 2 of assignedFields, which addTo requires before the model may join a
 * controller. bind copies every property to the view, or only the changed ones when the previous
 * model was of this class; handlePostBind then runs the view's bindData. Visibility state numbers
 * are turned into true or false calls on the view's two visibility callbacks, each passed the
 * view's sensor data.
 */
package app.framework.common.ui.home.epoxy_models;

import com.airbnb.epoxy.EpoxyViewHolder;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.HashesAndErrorTexts;
import androidx.annotation.NonNull;

import app.framework.common.ui.home.ItemSensorData;

import app.function.BookActionCallback;

import app.model.Book;
import app.model.StoreRecommend;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BookRankingItemModel extends EpoxyModel implements GeneratedModel<BookChannelFreeItem> {
    @NonNull
    public Book book;
    @NonNull
    public StoreRecommend recommend;
    @NonNull
    public ItemSensorData sensorData;
    /**
     * Bit 0 is book, bit 1 is recommend and bit 2 is sensorData. No other bit is set or read in
     * this class.
     */
    public final BitSet assignedFields;
    public BookActionCallback<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, Unit> listener;
    /**
     * Invoked with true on visibility state 5 and false on state 6, as read back from the bound
     * view.
     */
    public Function2<? super Boolean, ? super ItemSensorData, Unit> visibleChangeListener;
    /**
     * Invoked with false on visibility state 3 and true on state 4, as read back from the bound
     * view.
     */
    public Function2<? super Boolean, ? super ItemSensorData, Unit> fullVisibleChangeListener;

    public BookRankingItemModel() {
        this.assignedFields = new BitSet(7);
        this.listener = null;
        this.visibleChangeListener = null;
        this.fullVisibleChangeListener = null;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, final BookChannelFreeItem o, final int n) {
        super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", n);
    }

    public void addTo(final EpoxyController controller) {
        super.addTo(controller);
        this.addWithDebugValidation(controller);
        final BitSet assignedFields = this.assignedFields;
        // Checks run in the order book, sensorData, recommend, so when several values are missing
        // the message names the first of these. Each check runs after the model has already been
        // added.
        if (!assignedFields.get(0)) {
            throw new IllegalStateException("A value is required for book");
        }
        if (!assignedFields.get(2)) {
            throw new IllegalStateException("A value is required for sensorData");
        }
        if (!assignedFields.get(1)) {
            throw new IllegalStateException("A value is required for recommend");
        }
    }

    @Override
    public void handlePostBind(final BookChannelFreeItem o, final int n) {
        // Runs after bind, so when bindData runs, every field and callback is already set on the
        // view.
        super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", n);
        ((BookChannelFreeItem)o).bindData();
    }

    public void bind(final Object o) {
        // Delegates to the typed overload, so both bind entry points share one copy routine.
        this.bind((BookChannelFreeItem)o);
    }

    public View buildView(final ViewGroup viewGroup) {
        final BookChannelFreeItem bookChannelFreeItem = new BookChannelFreeItem(viewGroup.getContext());
        // -2 on both sides is WRAP_CONTENT, so the item sizes to its own content in both
        // directions.
        bookChannelFreeItem.setLayoutParams((ViewGroup.LayoutParams)new ViewGroup.MarginLayoutParams(-2, -2));
        return (View)bookChannelFreeItem;
    }

    public void bind(final BookChannelFreeItem rlChannel) {
        super.bind((Object)rlChannel);
        // Callbacks are set first, then data. book, sensorData and recommend are plain field
        // writes, while listener goes through the view's setter.
        rlChannel.setVisibleChangeListener(this.visibleChangeListener);
        rlChannel.setFullVisibleChangeListener(this.fullVisibleChangeListener);
        rlChannel.book = this.book;
        rlChannel.sensorData = this.sensorData;
        rlChannel.setListener(this.listener);
        rlChannel.recommend = this.recommend;
    }

    public BookRankingItemModel setBook(@NonNull final Book book) {
        this.assignedFields.set(0);
        super.onMutation();
        this.book = book;
        return this;
    }

    public BookRankingItemModel setFullVisibleChangeListener(final Function2<? super Boolean, ? super ItemSensorData, Unit> fullVisibleChangeListener) {
        super.onMutation();
        this.fullVisibleChangeListener = fullVisibleChangeListener;
        return this;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BookRankingItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        final BookRankingItemModel bookRankingItemModel = (BookRankingItemModel)o;
        bookRankingItemModel.getClass();
        Book book;
        // Null-safe value comparisons: a property is equal when both sides are null or when equals
        // holds.
        if (((book = this.book) != null) ? !book.equals(bookRankingItemModel.book) : (bookRankingItemModel.book != null)) {
            return false;
        }
        StoreRecommend recommend;
        if (((recommend = this.recommend) != null) ? !recommend.equals(bookRankingItemModel.recommend) : (bookRankingItemModel.recommend != null)) {
            return false;
        }
        ItemSensorData sensorData;
        if (((sensorData = this.sensorData) != null) ? !sensorData.equals(bookRankingItemModel.sensorData) : (bookRankingItemModel.sensorData != null)) {
            return false;
        }
        // Callbacks compare only as null versus non-null, so models that differ just in their
        // lambda instances are equal.
        if ((this.listener == null) != (bookRankingItemModel.listener == null)) {
            return false;
        }
        if ((this.visibleChangeListener == null) != (bookRankingItemModel.visibleChangeListener == null)) {
            return false;
        }
        if ((this.fullVisibleChangeListener == null) != (bookRankingItemModel.fullVisibleChangeListener == null)) {
            return false;
        }
        return true;
    }

    public BookRankingItemModel withId(final String s) {
        super.id(s);
        return this;
    }

    public BookRankingItemModel setListener(final BookActionCallback<? super Book,? super StoreRecommend,? super String,? super ItemSensorData,Unit> listener) {
        super.onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(final int n, final int n2, final int n3) {
        // Returns the total span count, so the item takes a whole row in a grid.
        return n;
    }

    @Override
    public boolean shouldSaveViewState() {
        // Asks Epoxy to save this view's state when it is recycled and to restore it on a later
        // bind.
        return true;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    public BookRankingItemModel setRecommend(@NonNull final StoreRecommend storeRecommend) {
        this.assignedFields.set(1);
        super.onMutation();
        this.recommend = storeRecommend;
        return this;
    }

    @Override
    public int hashCode() {
        final int combineHash = HashesAndErrorTexts.hashChain(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        final Book book = this.book;
        int hashCode = 0;
        int hashCode2;
        if (book != null) {
            hashCode2 = book.hashCode();
        }
        else {
            hashCode2 = 0;
        }
        final int n = (combineHash + hashCode2) * 31;
        final StoreRecommend recommend = this.recommend;
        int hashCode3;
        if (recommend != null) {
            hashCode3 = recommend.hashCode();
        }
        else {
            hashCode3 = 0;
        }
        final int n2 = (n + hashCode3) * 31;
        final ItemSensorData sensorData = this.sensorData;
        int hashCode4;
        if (sensorData != null) {
            hashCode4 = sensorData.hashCode();
        }
        else {
            hashCode4 = 0;
        }
        // Each data field adds its hashCode (0 if null), and each callback adds 1 if set, all
        // chained by multiplying by 31. For example, with c and every data hash 0 and only
        // listener set: 0, then 0*31+1 = 1, then 1*31+0 = 31, then 31*31 = 961, and finally 961
        // plus 0 for the unset full-visibility callback.
        final int n3 = ((((n2 + hashCode4) * 31 + 0) * 31 + ((this.listener != null) ? 1 : 0)) * 31 + ((this.visibleChangeListener != null) ? 1 : 0)) * 31;
        if (this.fullVisibleChangeListener != null) {
            hashCode = 1;
        }
        return n3 + hashCode;
    }

    @Override
    public EpoxyModel hide() {
        super.hide();
        return this;
    }

    public BookRankingItemModel setSensorData(@NonNull final ItemSensorData itemSensorData) {
        this.assignedFields.set(2);
        super.onMutation();
        this.sensorData = itemSensorData;
        return this;
    }

    @Override
    public EpoxyModel id(final long n) {
        super.id(n);
        return this;
    }

    public BookRankingItemModel setVisibleChangeListener(final Function2<? super Boolean, ? super ItemSensorData, Unit> visibleChangeListener) {
        super.onMutation();
        this.visibleChangeListener = visibleChangeListener;
        return this;
    }

    @Override
    public EpoxyModel layout(final int n) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public void onVisibilityChanged(final float n, final float n2, final int n3, final int n4, final Object o) {
        final BookChannelFreeItem bookChannelFreeItem = (BookChannelFreeItem)o;
        // The view must hold a book whenever visibility is reported. If getBook() returns null,
        // getName() throws before Epoxy's handling runs.
        Book book = bookChannelFreeItem.getBook();

        final String bookName = book.getName();
        System.identityHashCode(bookChannelFreeItem);
        super.onVisibilityChanged(n, n2, n3, n4, o);
    }

    @Override
    public void onVisibilityStateChanged(final int n, final Object o) {
        final BookChannelFreeItem bookChannelFreeItem = (BookChannelFreeItem)o;
        // States 0 to 2 only read the book name. States 3 and 4 report false and true to the
        // full-visibility callback, and states 5 and 6 report true and false to
        // visibleChangeListener; any other state goes to default.
        switch (n) {
        case 0: {
            final String bookName = bookChannelFreeItem.getBook().getName();
            break;
        }
        case 1: {
            final String bookName = bookChannelFreeItem.getBook().getName();
            break;
        }
        case 2: {
            final String bookName = bookChannelFreeItem.getBook().getName();
            break;
        }
        case 3: {
            // The callback is read from the view, not from this model, so it is whatever the last
            // bind set. After unbind it is null and nothing is called.
            final Function2 fullVisibleChangeListener = bookChannelFreeItem.getFullVisibleChangeListener();
            if (fullVisibleChangeListener != null) {
                fullVisibleChangeListener.invoke((Object)false, (Object)bookChannelFreeItem.getSensorData());
            }
            final String bookName = bookChannelFreeItem.getBook().getName();
            break;
        }
        case 4: {
            final Function2 fullVisibleChangeListener = bookChannelFreeItem.getFullVisibleChangeListener();
            if (fullVisibleChangeListener != null) {
                fullVisibleChangeListener.invoke((Object)true, (Object)bookChannelFreeItem.getSensorData());
            }
            final String bookName = bookChannelFreeItem.getBook().getName();
            break;
        }
        case 5: {
            final Function2 visibleChangeListener = bookChannelFreeItem.getVisibleChangeListener();
            if (visibleChangeListener != null) {
                visibleChangeListener.invoke((Object)true, (Object)bookChannelFreeItem.getSensorData());
            }
            final String bookName = bookChannelFreeItem.getBook().getName();
            break;
        }
        case 6: {
            final Function2 visibleChangeListener = bookChannelFreeItem.getVisibleChangeListener();
            if (visibleChangeListener != null) {
                visibleChangeListener.invoke((Object)false, (Object)bookChannelFreeItem.getSensorData());
            }
            final String bookName = bookChannelFreeItem.getBook().getName();
            break;
        }
        default:
            bookChannelFreeItem.getClass();
            break;
        }
        // Epoxy's own handling runs after the callbacks for every state.
        super.onVisibilityStateChanged(n, o);
    }

    @Override
    public EpoxyModel reset() {
        // Clearing the bits means a reused model must have book, recommend and sensorData set
        // again before addTo accepts it.
        this.assignedFields.clear();
        this.book = null;
        this.recommend = null;
        this.sensorData = null;
        this.listener = null;
        this.visibleChangeListener = null;
        this.fullVisibleChangeListener = null;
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
        // The printed label is BookChannelFreeItemModel_, not this class's name, and realPos_Int
        // is always 0.
        return "BookChannelFreeItemModel_{book_Book=" + this.book + ", recommend_StoreRecommend=" + this.recommend + ", sensorData_ItemSensorData=" + this.sensorData + ", realPos_Int=" + 0 + "}" + super.toString();
    }

    @Override
    public void unbind(final Object o) {
        final BookChannelFreeItem bookChannelFreeItem = (BookChannelFreeItem)o;
        super.unbind((Object)bookChannelFreeItem);
        // Clears the three callbacks, so a recycled view does not call into this model's lambdas.
        // Data fields stay on the view until the next bind overwrites them.
        bookChannelFreeItem.setListener(null);
        bookChannelFreeItem.setVisibleChangeListener(null);
        bookChannelFreeItem.setFullVisibleChangeListener(null);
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
        final BookChannelFreeItem bookChannelFreeItem = (BookChannelFreeItem)o;
        // A first bind, or one replacing a model of another class, copies everything through
        // bind(BookChannelFreeItem).
        if (!(previouslyBoundModel instanceof BookRankingItemModel)) {
            this.bind(bookChannelFreeItem);
        }
        else {
            final BookRankingItemModel bookRankingItemModel = (BookRankingItemModel)previouslyBoundModel;
            super.bind(bookChannelFreeItem);
            final Function2<? super Boolean, ? super ItemSensorData, Unit> visibleChangeListener = this.visibleChangeListener;
            // A callback is pushed only when it switches between null and non-null. A different
            // non-null callback keeps the one already on the view.
            if ((visibleChangeListener == null) != (bookRankingItemModel.visibleChangeListener == null)) {
                bookChannelFreeItem.setVisibleChangeListener(visibleChangeListener);
            }
            final Function2<? super Boolean, ? super ItemSensorData, Unit> fullVisibleChangeListener = this.fullVisibleChangeListener;
            if ((fullVisibleChangeListener == null) != (bookRankingItemModel.fullVisibleChangeListener == null)) {
                bookChannelFreeItem.setFullVisibleChangeListener(fullVisibleChangeListener);
            }
            final Book book = this.book;
            // Data fields are compared by value, null-safely, and written only when they differ,
            // including a change to or from null.
            if (book != null) {
                if (!book.equals(bookRankingItemModel.book)) {
                    bookChannelFreeItem.book = this.book;
                }
            }
            else if (bookRankingItemModel.book != null) {
                bookChannelFreeItem.book = this.book;
            }
            final ItemSensorData sensorData = this.sensorData;
            if (sensorData != null) {
                if (!sensorData.equals(bookRankingItemModel.sensorData)) {
                    bookChannelFreeItem.sensorData = this.sensorData;
                }
            }
            else if (bookRankingItemModel.sensorData != null) {
                bookChannelFreeItem.sensorData = this.sensorData;
            }
            final BookActionCallback<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, Unit> listener = this.listener;
            if ((listener == null) != (bookRankingItemModel.listener == null)) {
                bookChannelFreeItem.setListener(listener);
            }
            final StoreRecommend recommend = this.recommend;
            if (recommend != null) {
                if (!recommend.equals(bookRankingItemModel.recommend)) {
                    bookChannelFreeItem.recommend = this.recommend;
                }
            }
            else if (bookRankingItemModel.recommend != null) {
                bookChannelFreeItem.recommend = this.recommend;
            }
        }
    }

    /**
     * Builder-style aliases for the setters. itemSensorData maps to setSensorData, and
     * clickListener maps to setListener.
     */
    public BookRankingItemModel book(@NonNull final Book book) {
        return setBook(book);
    }

    public BookRankingItemModel recommend(@NonNull final StoreRecommend recommend) {
        return setRecommend(recommend);
    }

    public BookRankingItemModel itemSensorData(@NonNull final ItemSensorData sensorData) {
        return setSensorData(sensorData);
    }

    public BookRankingItemModel visibleChangeListener(final Function2<? super Boolean, ? super ItemSensorData, Unit> visibleChangeListener) {
        return setVisibleChangeListener(visibleChangeListener);
    }

    public BookRankingItemModel fullVisibleChangeListener(final Function2<? super Boolean, ? super ItemSensorData, Unit> fullVisibleChangeListener) {
        return setFullVisibleChangeListener(fullVisibleChangeListener);
    }

    public BookRankingItemModel clickListener(final BookActionCallback<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, Unit> listener) {
        return setListener(listener);
    }
}
