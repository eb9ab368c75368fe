/*
 * Epoxy model that carries a book, its recommendation and analytics sensor data to a
 * LibraryRecommendItem view built in code, and passes Epoxy visibility events to the view's
 * listeners. Each setter calls onMutation, so Epoxy can catch changes made after the model is
 * added, and the required setters also mark a bit set that addTo checks for book, recommend and
 * sensor data. On bind, values and listeners are copied onto the view, or only the changed ones
 * when a previous model is given, and handlePostBind then asks the view to apply them. equals and
 * hashCode compare data by value and listeners only by presence, and this decides what Epoxy's
 * diffing treats as changed.
 */
package app.framework.common.ui.library;

import android.view.View;
import android.view.ViewGroup;

import androidx.activity.HashesAndErrorTexts;
import androidx.annotation.NonNull;

import app.framework.common.ui.home.ItemSensorData;
import app.function.FullVisibleChangeListener;
import app.model.Book;
import app.model.Recommend;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyViewHolder;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LibraryRecommendItemModel extends EpoxyModel<LibraryRecommendItem> implements GeneratedModel<LibraryRecommendItem> {
    /**
     * Bits 0, 1 and 2 record that setBook, setRecommend and setSensorData were called; reset
     * clears them all.
     */
    public final BitSet assignedFields;
    public Function2<? super Boolean, ? super ItemSensorData, Unit> visibleChangeListener;
    public FullVisibleChangeListener<? super Boolean, ? super String, ? super String, Unit> fullVisibleChangeListener;
    public Book book;
    public Recommend recommend;
    public ItemSensorData sensorData;
    public Function2<? super Book, ? super Recommend, Unit> listener;

    public LibraryRecommendItemModel() {
        this.assignedFields = new BitSet(7);
        this.listener = null;
        this.visibleChangeListener = null;
        this.fullVisibleChangeListener = null;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The required-field checks run only after the model has been handed to the controller, so
        // a missing value surfaces as an exception from addTo rather than at bind time; book is
        // checked first, then sensorData, then recommend.
        addWithDebugValidation(controller);
        if (!this.assignedFields.get(0)) {
            throw new IllegalStateException("A value is required for book");
        } else if (!this.assignedFields.get(2)) {
            throw new IllegalStateException("A value is required for sensorData");
        } else if (!this.assignedFields.get(1)) {
            throw new IllegalStateException("A value is required for recommend");
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, LibraryRecommendItem object, int position) {
        // Throws if a setter ran after addTo, because the controller computed its diff from the
        // earlier state.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public void handlePostBind(LibraryRecommendItem object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Runs after every bind value is on the view, so the view can apply them together.
        object.useProps();
    }

    @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
    @Override
    public void bind(@NonNull LibraryRecommendItem object) {
        super.bind(object);
        object.setVisibleChangeListener(visibleChangeListener);
        object.setFullVisibleChangeListener(fullVisibleChangeListener);
        object.book = book;
        object.sensorData = sensorData;
        object.setListener(listener);
        object.recommend = recommend;
    }

    @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
    @Override
    public void bind(@NonNull LibraryRecommendItem object, @NonNull EpoxyModel otherModel) {
        // With no earlier model of this type to compare against, falls back to a full bind.
        if (!(otherModel instanceof LibraryRecommendItemModel)) {
            bind(object);
            return;
        }
        LibraryRecommendItemModel that = (LibraryRecommendItemModel) otherModel;
        super.bind(object);
        // Listeners are compared only by whether they are null, the same rule equals uses, so
        // replacing one non-null listener with another is not pushed to the view on this path.
        if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
            object.setVisibleChangeListener(visibleChangeListener);
        }
        if ((fullVisibleChangeListener == null) != (that.fullVisibleChangeListener == null)) {
            object.setFullVisibleChangeListener(fullVisibleChangeListener);
        }
        // Data fields are copied only when equals says they differ from the earlier model's
        // values; an equal Book leaves object.book as it was.
        if ((book != null) ? !book.equals(that.book) : that.book != null) {
            object.book = book;
        }
        if ((sensorData != null) ? !sensorData.equals(that.sensorData) : that.sensorData != null) {
            object.sensorData = sensorData;
        }
        if ((listener == null) != (that.listener == null)) {
            object.setListener(listener);
        }
        if ((recommend != null) ? !recommend.equals(that.recommend) : that.recommend != null) {
            object.recommend = recommend;
        }
    }

    @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
    @Override
    public void unbind(@NonNull LibraryRecommendItem object) {
        super.unbind(object);
        // Only the listeners are cleared, so a recycled view keeps no callbacks; book, recommend
        // and sensorData stay on the view until the next bind overwrites them.
        object.setListener(null);
        object.setVisibleChangeListener(null);
        object.setFullVisibleChangeListener(null);
    }

    @Override
    public View buildView(ViewGroup parent) {
        // The view is created in code, which is why getDefaultLayout and layout(int) throw.
        LibraryRecommendItem v = new LibraryRecommendItem(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, @NonNull LibraryRecommendItem object) {
        // Codes 3 and 4 report false and true to the full-visibility listener with the book and
        // recommend ids. Codes 5 and 6 report true and false to the visible listener with the
        // sensor data. Codes 0 to 2 only read the book's name, and any other code does nothing
        // before the call to super.
        switch (visibilityState) {
            case 0: {
                String name = object.getBook().name;
                break;
            }
            case 1: {
                String name = object.getBook().name;
                break;
            }
            case 2: {
                String name = object.getBook().name;
                break;
            }
            case 3: {
                if (object.fullVisibleChangeListener != null) {
                    // Ids go through String.valueOf, so a book id of 42 reaches the listener as
                    // "42".
                    object.fullVisibleChangeListener.invoke(false,
                            String.valueOf(object.getBook().id),
                            String.valueOf(object.getRecommend().id));
                }
                String name = object.getBook().name;
                break;
            }
            case 4: {
                if (object.fullVisibleChangeListener != null) {
                    object.fullVisibleChangeListener.invoke(true,
                            String.valueOf(object.getBook().id),
                            String.valueOf(object.getRecommend().id));
                }
                String name = object.getBook().name;
                break;
            }
            case 5: {
                if (object.visibleChangeListener != null) {
                    object.visibleChangeListener.invoke(true, object.getSensorData());
                }
                String name = object.getBook().name;
                int id = object.getBook().id;
                break;
            }
            case 6: {
                if (object.visibleChangeListener != null) {
                    object.visibleChangeListener.invoke(false, object.getSensorData());
                }
                String name = object.getBook().name;
                break;
            }
            default:
                break;
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, @NonNull LibraryRecommendItem object) {
        // Reads only the book name and an identity hash; the percentages and pixel sizes pass to
        // super unchanged.
        String name = object.getBook().name;
        System.identityHashCode(object);
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public String toString() {
        // realPos is printed as a fixed 0 and is backed by no field.
        return "LibraryRecommendItemModel_{" +
                "book_Book=" + book +
                ", recommend_Recommend=" + recommend +
                ", sensorData_ItemSensorData=" + sensorData +
                ", realPos_Int=" + 0 +
                "}" + super.toString();
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public EpoxyModel<LibraryRecommendItem> layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the whole span count makes the item fill a full row, e.g. all 3 spans in a
        // 3-span grid.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    /**
     * onMutation runs before the write, so a change made after addTo is caught by the pre- and
     * post-bind validation.
     */
    public LibraryRecommendItemModel setVisibleChangeListener(Function2 visibleChangeListener) {
        onMutation();
        this.visibleChangeListener = visibleChangeListener;
        return this;
    }

    public LibraryRecommendItemModel setFullVisibleChangeListener(FullVisibleChangeListener fullVisibleChangeListener) {
        onMutation();
        this.fullVisibleChangeListener = fullVisibleChangeListener;
        return this;
    }

    public LibraryRecommendItemModel setBook(@NonNull Book book) {
        // A null book throws before bit 0 is set, so the field stays unassigned and addTo keeps
        // failing.
        if (book == null) {
            throw new IllegalArgumentException("book cannot be null");
        }
        assignedFields.set(0);
        onMutation();
        this.book = book;
        return this;
    }

    public LibraryRecommendItemModel setRecommend(@NonNull Recommend recommend) {
        assignedFields.set(1);
        onMutation();
        this.recommend = recommend;
        return this;
    }

    public LibraryRecommendItemModel setSensorData(@NonNull ItemSensorData sensorData) {
        assignedFields.set(2);
        onMutation();
        this.sensorData = sensorData;
        return this;
    }

    public LibraryRecommendItemModel setListener(Function2 listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    public LibraryRecommendItemModel id(String key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel<LibraryRecommendItem> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel<LibraryRecommendItem> id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel<LibraryRecommendItem> id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel<LibraryRecommendItem> id(CharSequence key1, long id2) {
        super.id(key1, id2);
        return this;
    }

    @Override
    public EpoxyModel<LibraryRecommendItem> id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public EpoxyModel<LibraryRecommendItem> id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public EpoxyModel<LibraryRecommendItem> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public int hashCode() {
        int result = HashesAndErrorTexts.hashChain(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        result = result + (book != null ? book.hashCode() : 0);
        result = 31 * result + (recommend != null ? recommend.hashCode() : 0);
        result = 31 * result + (sensorData != null ? sensorData.hashCode() : 0);
        result = 31 * result + (0);
        // Listeners add only 1 or 0 for presence, matching equals, so models that differ only in
        // which non-null listener they hold hash alike.
        result = 31 * result + (listener != null ? 1 : 0);
        result = 31 * result + (visibleChangeListener != null ? 1 : 0);
        result = 31 * result + (fullVisibleChangeListener != null ? 1 : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LibraryRecommendItemModel)) return false;
        // super.equals compares Epoxy's own state, such as the id, before the fields are compared.
        if (!super.equals(o)) return false;
        LibraryRecommendItemModel that = (LibraryRecommendItemModel) o;
        if ((book != null) ? !book.equals(that.book) : that.book != null) {
            return false;
        }
        if ((recommend != null) ? !recommend.equals(that.recommend) : that.recommend != null) {
            return false;
        }
        if ((sensorData != null) ? !sensorData.equals(that.sensorData) : that.sensorData != null) {
            return false;
        }
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
            return false;
        }
        return (fullVisibleChangeListener == null) == (that.fullVisibleChangeListener == null);
    }

    @Override
    public EpoxyModel<LibraryRecommendItem> show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel<LibraryRecommendItem> show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EpoxyModel<LibraryRecommendItem> hide() {
        super.hide();
        return this;
    }

    @Override
    public EpoxyModel<LibraryRecommendItem> reset() {
        // After reset the three required bits are clear, so addTo throws until book, sensorData
        // and recommend are set again.
        assignedFields.clear();
        book = null;
        recommend = null;
        sensorData = null;
        listener = null;
        visibleChangeListener = null;
        fullVisibleChangeListener = null;
        super.reset();
        return this;
    }
}
