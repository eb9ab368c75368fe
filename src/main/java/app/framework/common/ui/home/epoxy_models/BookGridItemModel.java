/*
 * Describes one full-row book card in an Epoxy list. Callers chain setters to fill in book,
 * recommendation, sensor data, position and three callbacks, then add the model to a controller,
 * which checks that the three required values were set. When the item is shown, buildView creates
 * a BookGridItem and bind copies the model's values onto it: all of them, or only those that
 * differ from the previously bound model. The post-bind hook then asks the view to apply them.
 * Numeric visibility states become true/false calls on the callbacks held by the view, and unbind
 * detaches those callbacks again.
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

public final class BookGridItemModel extends EpoxyModel implements GeneratedModel<BookGridItem> {

    /**
     * Both visibility callbacks are optional, since no assignedFields bit tracks them. They reach
     * the view in bind and are called from onVisibilityStateChanged through the view's getters. A
     * null callback means that state change calls nothing.
     */
    public Function2<? super Boolean, ? super ItemSensorData, Unit> visibleChangeListener = null;
    public Function2<? super Boolean, ? super ItemSensorData, Unit> fullVisibleChangeListener = null;

    /**
     * Required value, tracked by bit 0 of assignedFields. It is written by setBook or book, and
     * addTo throws if neither was called.
     */
    @NonNull
    public Book book;

    /**
     * Optional action callback. It is handed to the view in bind and cleared in unbind. equals,
     * hashCode and the diffing bind compare it only as null versus non-null.
     */
    public BookActionCallback<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, Unit> listener;

    /**
     * Required value, tracked by bit 1. It is written by setRecommend or recommend.
     */
    @NonNull
    public StoreRecommend recommend;

    /**
     * Required value, tracked by bit 2. It is written by setSensorData or itemSensorData. The
     * view's copy of it is the argument both visibility callbacks receive.
     */
    @NonNull
    public ItemSensorData sensorData;
    /**
     * Records which required setters have run: bit 0 book, bit 1 recommend, bit 2 sensorData. Bits
     * are only set by setters and only cleared by reset.
     */
    public final BitSet assignedFields = new BitSet(7);

    /**
     * Optional position value, defaulting to 0. It takes part in equals and hashCode, so changing
     * it makes the model unequal to its previous version, but bind does not copy it onto the view.
     */
    public int realPos = 0;

    @Override
    public final void addTo(@NonNull EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        // The checks run after the model has been handed to the controller, in the order book,
        // sensorData, recommend. For example, with only recommend set, the message names book.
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
     * Throws because the view comes from buildView in code rather than from a layout resource;
     * layout(int) refuses the same path.
     */
    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Always claims every span. In a grid with 3 spans per row this returns 3, so the card sits
     * alone on its row.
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
    public final void handlePostBind(BookGridItem obj, int position) {
        BookGridItem item = (BookGridItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Runs after bind has copied the fields onto the view, so bindData sees this model's
        // values rather than those of a model previously bound to the recycled view.
        item.bindData();
    }

    // Pre-bind hook: verifies the model was not changed after being added to the controller.
    @Override
    public final void handlePreBind(EpoxyViewHolder holder, BookGridItem obj, int position) {
        BookGridItem bookGridItem = (BookGridItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, @NonNull Object obj) {
        BookGridItem bookGridItem = (BookGridItem) obj;
        String name = bookGridItem.getBook().getName();
        int id = bookGridItem.getBook().getId();
        System.identityHashCode(bookGridItem);
        // The raw percentages and pixel sizes reach the base class unchanged.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, bookGridItem);
    }

    /**
     * Turns numeric visibility states into callback calls. States 3 and 4 call the full-visibility
     * callback with false and true; 5 and 6 call the visibility callback with true and false.
     * States 0 to 2 and any other value call nothing. The callbacks are read from the view, so
     * they are the ones the last bind set there.
     */
    @Override
    public final void onVisibilityStateChanged(int visibilityState, @NonNull Object obj) {
        BookGridItem bookGridItem = (BookGridItem) obj;
        switch (visibilityState) {
            case 0: {
                String name = bookGridItem.getBook().getName();
                int id = bookGridItem.getBook().getId();
                break;
            }
            case 1: {
                String name = bookGridItem.getBook().getName();
                int id = bookGridItem.getBook().getId();
                break;
            }
            case 2: {
                String name = bookGridItem.getBook().getName();
                int id = bookGridItem.getBook().getId();
                break;
            }
            case 3: {
                Function2<? super Boolean, ? super ItemSensorData, Unit> changeListener = bookGridItem.getFullVisibleChangeListener();
                if (changeListener != null) {
                    changeListener.invoke(Boolean.FALSE, bookGridItem.getSensorData());
                }
                String name = bookGridItem.getBook().getName();
                int id = bookGridItem.getBook().getId();
                break;
            }
            case 4: {
                // For example, state 4 with a bound full-visibility callback calls it once with
                // TRUE and the view's sensor data; with no callback bound, nothing is called.
                Function2<? super Boolean, ? super ItemSensorData, Unit> changeListener = bookGridItem.getFullVisibleChangeListener();
                if (changeListener != null) {
                    changeListener.invoke(Boolean.TRUE, bookGridItem.getSensorData());
                }
                String name = bookGridItem.getBook().getName();
                int id = bookGridItem.getBook().getId();
                break;
            }
            case 5: {
                Function2<? super Boolean, ? super ItemSensorData, Unit> changeListener = bookGridItem.getVisibleChangeListener();
                if (changeListener != null) {
                    changeListener.invoke(Boolean.TRUE, bookGridItem.getSensorData());
                }
                String name = bookGridItem.getBook().getName();
                int id = bookGridItem.getBook().getId();
                break;
            }
            case 6: {
                Function2<? super Boolean, ? super ItemSensorData, Unit> changeListener = bookGridItem.getVisibleChangeListener();
                if (changeListener != null) {
                    changeListener.invoke(Boolean.FALSE, bookGridItem.getSensorData());
                }
                String name = bookGridItem.getBook().getName();
                int id = bookGridItem.getBook().getId();
                break;
            }
            default:
                bookGridItem.getClass();
                break;
        }
        // The base class is notified after any callback has run, for every state including the
        // unhandled ones.
        super.onVisibilityStateChanged(visibilityState, bookGridItem);
    }

    @Override
    public final View buildView(@NonNull ViewGroup parent) {
        BookGridItem bookGridItem = new BookGridItem(parent.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the card stretches across its row and is
        // as tall as its content.
        bookGridItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return bookGridItem;
    }

    @Override
    public final void bind(Object obj) {
        bind((BookGridItem) obj);
    }

    /**
     * Copies every value except realPos onto the view. The callbacks go through the view's
     * setters, while book, sensorData and recommend are assigned straight to its fields.
     */
    public final void bind(@NonNull BookGridItem bookGridItem) {
        super.bind(bookGridItem);
        bookGridItem.setVisibleChangeListener(this.visibleChangeListener);
        bookGridItem.setFullVisibleChangeListener(this.fullVisibleChangeListener);
        bookGridItem.book = this.book;
        bookGridItem.sensorData = this.sensorData;
        bookGridItem.setListener(this.listener);
        bookGridItem.recommend = this.recommend;
    }

    @Override
    public final void bind(Object obj, EpoxyModel previouslyBoundModel) {
        BookGridItem item = (BookGridItem) obj;
        // With no earlier model of this class to diff against, it falls back to the full bind
        // above.
        if (!(previouslyBoundModel instanceof BookGridItemModel)) {
            bind(item);
            return;
        }
        BookGridItemModel bookGridItemModel = (BookGridItemModel) previouslyBoundModel;
        super.bind(item);
        // Callbacks are compared only by nullness. A change to or from null is pushed, but
        // swapping one non-null callback for another leaves the view holding the earlier one.
        if ((this.visibleChangeListener == null) != (bookGridItemModel.visibleChangeListener == null)) {
            item.setVisibleChangeListener(this.visibleChangeListener);
        }
        if ((this.fullVisibleChangeListener == null) != (bookGridItemModel.fullVisibleChangeListener == null)) {
            item.setFullVisibleChangeListener(this.fullVisibleChangeListener);
        }
        Book book = this.book;
        // Data fields are compared with equals, and a null on either side is handled. An equal
        // book held in a different instance is therefore not reassigned.
        if (book != null ? !book.equals(bookGridItemModel.book) : bookGridItemModel.book != null) {
            item.book = this.book;
        }
        ItemSensorData itemSensorData = this.sensorData;
        if (itemSensorData != null ? !itemSensorData.equals(bookGridItemModel.sensorData) : bookGridItemModel.sensorData != null) {
            item.sensorData = this.sensorData;
        }
        if ((this.listener == null) != (bookGridItemModel.listener == null)) {
            item.setListener(this.listener);
        }
        StoreRecommend storeRecommend = this.recommend;
        if (storeRecommend != null ? !storeRecommend.equals(bookGridItemModel.recommend) : bookGridItemModel.recommend != null) {
            item.recommend = this.recommend;
        }
        if (this.realPos != bookGridItemModel.realPos) {
            item.getClass();
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // The base class's equals must also hold before any field of this class is compared.
        if (!(obj instanceof BookGridItemModel) || !super.equals(obj)) {
            return false;
        }
        BookGridItemModel bookGridItemModel = (BookGridItemModel) obj;
        bookGridItemModel.getClass();
        // Data fields compare by equals and realPos by value, but callbacks only by nullness.
        // Models that differ only in which non-null callback they carry therefore count as equal.
        Book book = this.book;
        if (book == null ? bookGridItemModel.book != null : !book.equals(bookGridItemModel.book)) {
            return false;
        }
        StoreRecommend storeRecommend = this.recommend;
        if (storeRecommend == null ? bookGridItemModel.recommend != null : !storeRecommend.equals(bookGridItemModel.recommend)) {
            return false;
        }
        ItemSensorData itemSensorData = this.sensorData;
        if (itemSensorData == null ? bookGridItemModel.sensorData != null : !itemSensorData.equals(bookGridItemModel.sensorData)) {
            return false;
        }
        if (this.realPos != bookGridItemModel.realPos) {
            return false;
        }
        if ((this.visibleChangeListener == null) != (bookGridItemModel.visibleChangeListener == null)) {
            return false;
        } else if ((this.fullVisibleChangeListener == null) != (bookGridItemModel.fullVisibleChangeListener == null)) {
            return false;
        } else {
            return (this.listener == null) == (bookGridItemModel.listener == null);
        }
    }

    @Override
    public final EpoxyModel hide() {
        // Delegates to the base class and returns this same instance so the call can sit in a
        // setter chain. The show, id and spanSizeOverride overrides below follow the same pattern.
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
        // Clearing the bits means the three required values must be set again before the next
        // addTo. Every field returns to its default before the base reset runs.
        this.assignedFields.clear();
        this.book = null;
        this.recommend = null;
        this.sensorData = null;
        this.realPos = 0;
        this.visibleChangeListener = null;
        this.fullVisibleChangeListener = null;
        this.listener = null;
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
        // Prints the four data values followed by the base class text; the callbacks are left out.
        return "BookGridItemModel_{book_Book=" + this.book + ", recommend_StoreRecommend=" + this.recommend + ", sensorData_ItemSensorData=" + this.sensorData + ", realPos_Int=" + this.realPos + "}" + super.toString();
    }

    @Override
    public final void unbind(Object obj) {
        BookGridItem bookGridItem = (BookGridItem) obj;
        // Detaches all three callbacks so a recycled view cannot call this model's listeners.
        // book, recommend and sensorData stay on the view until the next bind overwrites them.
        super.unbind(bookGridItem);
        bookGridItem.setVisibleChangeListener(null);
        bookGridItem.setFullVisibleChangeListener(null);
        bookGridItem.setListener(null);
    }

    public final BookGridItemModel setBook(@NonNull Book book) {
        // Marks bit 0. onMutation runs before the write, so the base class can object to changing
        // a model that was already added before the field changes.
        this.assignedFields.set(0);
        onMutation();
        this.book = book;
        return this;
    }

    public final BookGridItemModel setFullVisibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, Unit> function2) {
        // Optional callback, so no bit is set and null is accepted.
        onMutation();
        this.fullVisibleChangeListener = function2;
        return this;
    }

    public final BookGridItemModel setId(String str) {
        // Sets the id from a string through the base id(CharSequence).
        super.id(str);
        return this;
    }

    public final BookGridItemModel setListener(BookActionCallback<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, Unit> bookActionCallback) {
        onMutation();
        this.listener = bookActionCallback;
        return this;
    }

    public final BookGridItemModel setRealPos(int realPos) {
        // No bit is set, so realPos is optional and stays 0 if never called.
        onMutation();
        this.realPos = realPos;
        return this;
    }

    public final BookGridItemModel setRecommend(@NonNull StoreRecommend storeRecommend) {
        // A null argument throws IllegalArgumentException before bit 1 or the field is touched, so
        // a failed call leaves the model as it was.
        if (storeRecommend != null) {
            this.assignedFields.set(1);
            onMutation();
            this.recommend = storeRecommend;
            return this;
        }
        throw new IllegalArgumentException("recommend cannot be null");
    }

    public final BookGridItemModel setSensorData(@NonNull ItemSensorData itemSensorData) {
        this.assignedFields.set(2);
        onMutation();
        this.sensorData = itemSensorData;
        return this;
    }

    public final BookGridItemModel setSpanSizeOverrideCallback(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        // Same effect as spanSizeOverride but returns this concrete type. The stored callback is
        // consulted by the base class in place of getSpanSize.
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    public final BookGridItemModel setVisibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, Unit> function2) {
        onMutation();
        this.visibleChangeListener = function2;
        return this;
    }
    @Override
    public final int hashCode() {
        // Starts from the base hash passed through hashChain, then folds in the same values equals
        // compares. Each term is added and the sum multiplied by 31, with null data counting as 0.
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
        // realPos ends up multiplied by 31^3 = 29791. Two models that differ only by realPos 0 and
        // 1 therefore get hashes 29791 apart, before int overflow wraps. Each callback adds 1 or
        // 0, so equal models hash alike.
        return ((((((((withRecommend + sensorDataHash) * 31) + this.realPos) * 31) + (this.visibleChangeListener != null ? 1 : 0)) * 31) + (this.fullVisibleChangeListener != null ? 1 : 0)) * 31) + (this.listener != null ? 1 : 0);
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

  public BookGridItemModel book(@NonNull Book book) {
    // Same effect as setBook: it sets bit 0 and the book field.
    assignedFields.set(0);
    onMutation();
    this.book = book;
    return this;
  }

  public BookGridItemModel recommend(@NonNull StoreRecommend recommend) {
    // Sets bit 1 and the field for whatever value is passed, without the null check that
    // setRecommend makes.
    assignedFields.set(1);
    onMutation();
    this.recommend = recommend;
    return this;
  }

  public BookGridItemModel itemSensorData(@NonNull ItemSensorData sensorData) {
    // Sets bit 2 and sensorData, the same as setSensorData.
    assignedFields.set(2);
    onMutation();
    this.sensorData = sensorData;
    return this;
  }

  public BookGridItemModel marginTop(int realPos) {
    // Writes realPos, the same field setRealPos writes. No bit is set.
    onMutation();
    this.realPos = realPos;
    return this;
  }

  public BookGridItemModel visibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, Unit> visibleChangeListener) {
    // Same effect as setVisibleChangeListener.
    onMutation();
    this.visibleChangeListener = visibleChangeListener;
    return this;
  }

  public BookGridItemModel fullVisibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, Unit> fullVisibleChangeListener) {
    // Same effect as setFullVisibleChangeListener.
    onMutation();
    this.fullVisibleChangeListener = fullVisibleChangeListener;
    return this;
  }

  public BookGridItemModel clickListener(BookActionCallback<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, Unit> listener) {
    // Same effect as setListener; the callback reaches the view only at the next bind.
    onMutation();
    this.listener = listener;
    return this;
  }
}
