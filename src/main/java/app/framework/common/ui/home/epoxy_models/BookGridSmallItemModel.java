/*
 * Describes one full-row small book card in an Epoxy list, with the same field set and
 * required-value checks as the larger card model. Callers chain setters and add the model to a
 * controller, whose addTo throws unless book, sensorData and recommend were set. buildView creates
 * a BookGridSmallItem, bind copies values onto it (fully, or only the changed ones against the
 * previous model), and the post-bind hook asks the view to apply them. Numeric visibility states
 * drive the two visibility callbacks, and unbind clears all three callbacks.
 */
package app.framework.common.ui.home.epoxy_models;

import com.airbnb.epoxy.EpoxyViewHolder;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.HashesAndErrorTexts;
import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import app.function.BookActionCallback;

import app.framework.common.ui.home.ItemSensorData;
import app.model.Book;
import app.model.StoreRecommend;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Same contract as BookGridItemModel, but for BookGridSmallItem.
 */
public final class BookGridSmallItemModel extends EpoxyModel implements GeneratedModel<BookGridSmallItem> {

    /**
     * Both visibility callbacks are optional and untracked by assignedFields. They are passed to
     * the view in bind and invoked from onVisibilityStateChanged through the view's getters.
     */
    public Function2<? super Boolean, ? super ItemSensorData, Unit> visibleChangeListener = null;
    public Function2<? super Boolean, ? super ItemSensorData, Unit> fullVisibleChangeListener = null;

    /**
     * Required value, tracked by bit 0 and written by book.
     */
    @NonNull
    public Book book;

    /**
     * Optional action callback. Only its nullness counts in equals, hashCode and the diffing bind.
     */
    public BookActionCallback<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, Unit> listener;

    /**
     * Required value, tracked by bit 1 and written by recommend.
     */
    @NonNull
    public StoreRecommend recommend;

    /**
     * Required value, tracked by bit 2 and written by itemSensorData. The view's copy is what the
     * visibility callbacks receive.
     */
    @NonNull
    public ItemSensorData sensorData;
    /**
     * Bit 0 book, bit 1 recommend, bit 2 sensorData. The bits are set by the setters and cleared
     * only by reset.
     */
    public final BitSet assignedFields = new BitSet(7);

    /**
     * Optional, default 0, written by position. It counts in equals and hashCode but is not copied
     * onto the view.
     */
    public int realPos = 0;

    @Override
    public final void addTo(@NonNull EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        // Checked after the model is handed to the controller, in the order book, sensorData,
        // recommend. With only book set, the message names sensorData.
        BitSet bitSet = this.assignedFields;
        if (!bitSet.get(0)) {
            throw new IllegalStateException("A value is required for book");
        } else if (!bitSet.get(2)) {
            throw new IllegalStateException("A value is required for sensorData");
        } else if (!bitSet.get(1)) {
            throw new IllegalStateException("A value is required for recommend");
        }
    }

    /**
     * Throws because the view is created in buildView; layout(int) refuses the same path.
     */
    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Returns the full span count. With 2 spans per row the card takes both and fills its row.
     */
    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    // Post-bind hook: verifies the model was not changed while binding, then lets the view apply its data.
    @Override
    public final void handlePostBind(BookGridSmallItem obj, int position) {
        BookGridSmallItem item = (BookGridSmallItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // bind has already copied this model's values onto the view, so bindData works on them
        // rather than on leftovers from a recycled view.
        item.bindData();
    }

    // Pre-bind hook: verifies the model was not changed after being added to the controller.
    @Override
    public final void handlePreBind(EpoxyViewHolder holder, BookGridSmallItem obj, int position) {
        BookGridSmallItem bookGridSmallItem = (BookGridSmallItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, @NonNull Object obj) {
        BookGridSmallItem bookGridSmallItem = (BookGridSmallItem) obj;
        String name = bookGridSmallItem.getBook().getName();
        int id = bookGridSmallItem.getBook().getId();
        System.identityHashCode(bookGridSmallItem);
        // The visibility measurements are passed to the base class unchanged.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, bookGridSmallItem);
    }

    /**
     * States 3 and 4 call the full-visibility callback with false and true; states 5 and 6 call
     * the visibility callback with true and false. States 0 to 2 and any other value call nothing.
     * A null callback on the view is skipped.
     */
    @Override
    public final void onVisibilityStateChanged(int visibilityState, @NonNull Object obj) {
        BookGridSmallItem bookGridSmallItem = (BookGridSmallItem) obj;
        switch (visibilityState) {
            case 0: {
                String name = bookGridSmallItem.getBook().getName();
                int id = bookGridSmallItem.getBook().getId();
                break;
            }
            case 1: {
                String name = bookGridSmallItem.getBook().getName();
                int id = bookGridSmallItem.getBook().getId();
                break;
            }
            case 2: {
                String name = bookGridSmallItem.getBook().getName();
                int id = bookGridSmallItem.getBook().getId();
                break;
            }
            case 3: {
                Function2<? super Boolean, ? super ItemSensorData, Unit> changeListener = bookGridSmallItem.getFullVisibleChangeListener();
                if (changeListener != null) {
                    changeListener.invoke(Boolean.FALSE, bookGridSmallItem.getSensorData());
                }
                String name = bookGridSmallItem.getBook().getName();
                int id = bookGridSmallItem.getBook().getId();
                break;
            }
            case 4: {
                Function2<? super Boolean, ? super ItemSensorData, Unit> changeListener = bookGridSmallItem.getFullVisibleChangeListener();
                if (changeListener != null) {
                    changeListener.invoke(Boolean.TRUE, bookGridSmallItem.getSensorData());
                }
                String name = bookGridSmallItem.getBook().getName();
                int id = bookGridSmallItem.getBook().getId();
                break;
            }
            case 5: {
                // For example, state 5 with a bound visibility callback calls it once with TRUE
                // and the view's sensor data.
                Function2<? super Boolean, ? super ItemSensorData, Unit> changeListener = bookGridSmallItem.getVisibleChangeListener();
                if (changeListener != null) {
                    changeListener.invoke(Boolean.TRUE, bookGridSmallItem.getSensorData());
                }
                String name = bookGridSmallItem.getBook().getName();
                int id = bookGridSmallItem.getBook().getId();
                break;
            }
            case 6: {
                Function2<? super Boolean, ? super ItemSensorData, Unit> changeListener = bookGridSmallItem.getVisibleChangeListener();
                if (changeListener != null) {
                    changeListener.invoke(Boolean.FALSE, bookGridSmallItem.getSensorData());
                }
                String name = bookGridSmallItem.getBook().getName();
                int id = bookGridSmallItem.getBook().getId();
                break;
            }
            default:
                bookGridSmallItem.getClass();
                break;
        }
        // The base class is told about every state, after any callback has run.
        super.onVisibilityStateChanged(visibilityState, bookGridSmallItem);
    }

    @Override
    public final View buildView(@NonNull ViewGroup parent) {
        BookGridSmallItem bookGridSmallItem = new BookGridSmallItem(parent.getContext());
        // MATCH_PARENT width and WRAP_CONTENT height, so the card spans the row and sizes to its
        // content.
        bookGridSmallItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return bookGridSmallItem;
    }

    @Override
    public final void bind(Object obj) {
        bind((BookGridSmallItem) obj);
    }

    /**
     * Copies callbacks through the view's setters and assigns book, sensorData and recommend
     * directly to its fields; realPos is not copied.
     */
    public final void bind(@NonNull BookGridSmallItem bookGridSmallItem) {
        super.bind(bookGridSmallItem);
        bookGridSmallItem.setVisibleChangeListener(this.visibleChangeListener);
        bookGridSmallItem.setFullVisibleChangeListener(this.fullVisibleChangeListener);
        bookGridSmallItem.book = this.book;
        bookGridSmallItem.sensorData = this.sensorData;
        bookGridSmallItem.setListener(this.listener);
        bookGridSmallItem.recommend = this.recommend;
    }

    @Override
    public final void bind(Object obj, EpoxyModel previouslyBoundModel) {
        BookGridSmallItem item = (BookGridSmallItem) obj;
        // Without an earlier model of this class, a full bind is done instead.
        if (!(previouslyBoundModel instanceof BookGridSmallItemModel)) {
            bind(item);
            return;
        }
        BookGridSmallItemModel bookGridSmallItemModel = (BookGridSmallItemModel) previouslyBoundModel;
        super.bind(item);
        // Callbacks are pushed only when they change to or from null. Replacing one non-null
        // callback with another keeps the view's earlier callback.
        if ((this.visibleChangeListener == null) != (bookGridSmallItemModel.visibleChangeListener == null)) {
            item.setVisibleChangeListener(this.visibleChangeListener);
        }
        if ((this.fullVisibleChangeListener == null) != (bookGridSmallItemModel.fullVisibleChangeListener == null)) {
            item.setFullVisibleChangeListener(this.fullVisibleChangeListener);
        }
        Book book = this.book;
        // Data fields are reassigned only when equals says they differ, with null on either side
        // handled.
        if (book != null ? !book.equals(bookGridSmallItemModel.book) : bookGridSmallItemModel.book != null) {
            item.book = this.book;
        }
        ItemSensorData itemSensorData = this.sensorData;
        if (itemSensorData != null ? !itemSensorData.equals(bookGridSmallItemModel.sensorData) : bookGridSmallItemModel.sensorData != null) {
            item.sensorData = this.sensorData;
        }
        if ((this.listener == null) != (bookGridSmallItemModel.listener == null)) {
            item.setListener(this.listener);
        }
        StoreRecommend storeRecommend = this.recommend;
        if (storeRecommend != null ? !storeRecommend.equals(bookGridSmallItemModel.recommend) : bookGridSmallItemModel.recommend != null) {
            item.recommend = this.recommend;
        }
        if (this.realPos != bookGridSmallItemModel.realPos) {
            item.getClass();
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // The base class's equals must also hold before any field of this class is compared.
        if (!(obj instanceof BookGridSmallItemModel) || !super.equals(obj)) {
            return false;
        }
        BookGridSmallItemModel bookGridSmallItemModel = (BookGridSmallItemModel) obj;
        bookGridSmallItemModel.getClass();
        // Data by equals, realPos by value, callbacks by nullness. Two models that differ only in
        // which non-null callback they carry count as equal.
        Book book = this.book;
        if (book == null ? bookGridSmallItemModel.book != null : !book.equals(bookGridSmallItemModel.book)) {
            return false;
        }
        StoreRecommend storeRecommend = this.recommend;
        if (storeRecommend == null ? bookGridSmallItemModel.recommend != null : !storeRecommend.equals(bookGridSmallItemModel.recommend)) {
            return false;
        }
        ItemSensorData itemSensorData = this.sensorData;
        if (itemSensorData == null ? bookGridSmallItemModel.sensorData != null : !itemSensorData.equals(bookGridSmallItemModel.sensorData)) {
            return false;
        }
        if (this.realPos != bookGridSmallItemModel.realPos) {
            return false;
        }
        if ((this.listener == null) != (bookGridSmallItemModel.listener == null)) {
            return false;
        }
        if ((this.visibleChangeListener == null) != (bookGridSmallItemModel.visibleChangeListener == null)) {
            return false;
        }
        return (this.fullVisibleChangeListener == null) == (bookGridSmallItemModel.fullVisibleChangeListener == null);
    }

    @Override
    public final EpoxyModel hide() {
        // Delegates and returns this instance, as do show, id and spanSizeOverride below, so calls
        // can be chained.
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
    public final EpoxyModel reset() {
        // Clearing the bits forces book, recommend and sensorData to be set again before the next
        // addTo.
        this.assignedFields.clear();
        this.book = null;
        this.recommend = null;
        this.sensorData = null;
        this.realPos = 0;
        this.listener = null;
        this.visibleChangeListener = null;
        this.fullVisibleChangeListener = null;
        super.reset();
        return this;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public final String toString() {
        // Shows the four data values plus the base class text, but not the callbacks.
        return "BookGridSmallItemModel_{book_Book=" + this.book + ", recommend_StoreRecommend=" + this.recommend + ", sensorData_ItemSensorData=" + this.sensorData + ", realPos_Int=" + this.realPos + "}" + super.toString();
    }

    @Override
    public final void unbind(Object obj) {
        BookGridSmallItem bookGridSmallItem = (BookGridSmallItem) obj;
        // Clears all three callbacks on the view so a recycled view cannot call this model's
        // listeners. The data fields remain until the next bind.
        super.unbind(bookGridSmallItem);
        bookGridSmallItem.setListener(null);
        bookGridSmallItem.setVisibleChangeListener(null);
        bookGridSmallItem.setFullVisibleChangeListener(null);
    }

    public final BookGridSmallItemModel setId(String str) {
        // Passes the string to the base id(CharSequence) and returns this concrete type.
        super.id(str);
        return this;
    }

    public final BookGridSmallItemModel setSpanSizeOverrideCallback(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        // Returns this concrete type. The stored callback is consulted by the base class instead
        // of getSpanSize.
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public final int hashCode() {
        // Starts from the base hash passed through hashChain, then folds in book, recommend and
        // sensorData (0 when null), realPos, and 1 or 0 for each callback. Each term is added and
        // the sum multiplied by 31, matching the fields equals compares.
        int hash = HashesAndErrorTexts.hashChain(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        Book book = this.book;
        int sensorDataHash = 0;
        int bookHash;
        if (book != null) {
            bookHash = book.hashCode();
        } else {
            bookHash = 0;
        }
        int withBook = (hash + bookHash) * 31;
        StoreRecommend storeRecommend = this.recommend;
        int recommendHash;
        if (storeRecommend != null) {
            recommendHash = storeRecommend.hashCode();
        } else {
            recommendHash = 0;
        }
        int withRecommend = (withBook + recommendHash) * 31;
        ItemSensorData itemSensorData = this.sensorData;
        if (itemSensorData != null) {
            sensorDataHash = itemSensorData.hashCode();
        }
        // realPos is multiplied by 31^3 = 29791, so realPos 2 against 0 moves the hash by 59582
        // before int overflow wraps. The three callback terms here run in the order listener,
        // visible, full-visible.
        return ((((((((withRecommend + sensorDataHash) * 31) + this.realPos) * 31) + (this.listener != null ? 1 : 0)) * 31) + (this.visibleChangeListener != null ? 1 : 0)) * 31) + (this.fullVisibleChangeListener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public final EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, CharSequence... charSequences) {
        super.id(charSequence, charSequences);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, long id) {
        super.id(charSequence, id);
        return this;
    }

  public BookGridSmallItemModel book(@NonNull Book book) {
    // Marks bit 0 and calls onMutation before the write, so the base class can object to changes
    // on a model already added.
    assignedFields.set(0);
    onMutation();
    this.book = book;
    return this;
  }

  public BookGridSmallItemModel recommend(@NonNull StoreRecommend recommend) {
    // Marks bit 1 and stores whatever is passed; there is no null check.
    assignedFields.set(1);
    onMutation();
    this.recommend = recommend;
    return this;
  }

  public BookGridSmallItemModel itemSensorData(@NonNull ItemSensorData sensorData) {
    // Marks bit 2 and stores the sensor data that the visibility callbacks receive through the
    // view.
    assignedFields.set(2);
    onMutation();
    this.sensorData = sensorData;
    return this;
  }

  public BookGridSmallItemModel position(int realPos) {
    // Writes realPos. No bit is set, so it may be skipped and stays 0.
    onMutation();
    this.realPos = realPos;
    return this;
  }

  public BookGridSmallItemModel visibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, Unit> visibleChangeListener) {
    // Optional callback with no bit; null means visibility states 5 and 6 call nothing.
    onMutation();
    this.visibleChangeListener = visibleChangeListener;
    return this;
  }

  public BookGridSmallItemModel fullVisibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, Unit> fullVisibleChangeListener) {
    // Optional callback with no bit; null means visibility states 3 and 4 call nothing.
    onMutation();
    this.fullVisibleChangeListener = fullVisibleChangeListener;
    return this;
  }

  public BookGridSmallItemModel clickListener(BookActionCallback<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, Unit> listener) {
    // Optional action callback; it reaches the view at the next bind and is cleared in unbind.
    onMutation();
    this.listener = listener;
    return this;
  }
}
