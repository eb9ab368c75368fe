/*
 * Describes one full-width row showing a recommended book, backed by a DetailRecommendBookItem
 * view built in code rather than from a layout resource. Callers fill the required book, recommend
 * and sensorData values, plus the optional listeners and realPos, through chained setters. Each
 * setter calls onMutation, and the required ones also mark a bit in flags. addTo then refuses the
 * model if any required bit is missing. During binding the values are copied onto the view, either
 * all at once or, when Epoxy supplies the previous model, only those that differ. handlePostBind
 * then asks the view to render, and visibility callbacks are forwarded to the view.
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

import app.framework.common.ui.home.ItemSensorData;
import app.function.FullVisibleChangeListener;
import app.model.Book;
import app.model.Recommend;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecommendBookEpoxyModel extends EpoxyModel implements GeneratedModel<DetailRecommendBookItem> {
    // Required attributes already set: bit 0 book, bit 1 recommend, bit 2 sensorData
    public final BitSet flags = new BitSet(7);
    @NonNull
    public Book book;
    @NonNull
    public Recommend recommend;
    @NonNull
    public ItemSensorData sensorData;
    /**
     * Takes part in equals, hashCode and toString but is never copied to the view in either bind
     * path. Changing it only makes the model differ from its predecessor.
     */
    public int realPos = 0;
    /**
     * All three listeners are compared only by whether they are null, in equals, hashCode and the
     * diffing bind. Replacing one non-null listener with another therefore neither makes the model
     * differ nor reaches the view through that path.
     */
    public FullVisibleChangeListener<? super Book, ? super Recommend, ? super ItemSensorData, Unit> listener = null;
    public Function2<? super Boolean, ? super ItemSensorData, Unit> visibleChangeListener = null;
    public Function2<? super Boolean, ? super ItemSensorData, Unit> fullVisibleChangeListener = null;

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DetailRecommendBookItem _viewDataBinding, int i) {
        DetailRecommendBookItem _view = (DetailRecommendBookItem) _viewDataBinding;
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.",
                i);
    }

    @Override
    public void addTo(EpoxyController _epoxyController) {
        super.addTo(_epoxyController);
        addWithDebugValidation(_epoxyController);
        // These checks run after the model is handed to the controller. Book is checked first,
        // then sensorData, then recommend, so a model with none of them set reports book.
        if (!flags.get(0)) {
            throw new IllegalStateException("A value is required for book");
        }

        if (!flags.get(2)) {
            throw new IllegalStateException("A value is required for sensorData");
        }

        if (!flags.get(1)) {
            throw new IllegalStateException("A value is required for recommend");
        }

    }

    public void bind(DetailRecommendBookItem object) {
        super.bind(object);
        // Listeners go through setters while data values are written straight into the view's
        // fields. Nothing here draws; rendering waits for bindView in handlePostBind.
        object.setVisibleChangeListener(visibleChangeListener);
        object.setFullVisibleChangeListener(fullVisibleChangeListener);
        object.book = book;
        object.sensorData = sensorData;
        object.setListener(listener);
        object.recommend = recommend;
    }

    @Override
    public void handlePostBind(DetailRecommendBookItem _viewDataBinding, int i) {
        DetailRecommendBookItem _view = (DetailRecommendBookItem) _viewDataBinding;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // Runs after bind, in both the full and the diffing bind paths, so the view renders from
        // the book, recommend, sensorData and listeners just assigned.
        _view.bindView();
    }

    @Override
    public void bind(Object obj) {
        // Routes the untyped bind entry point to the typed full bind, which copies every value.
        bind((DetailRecommendBookItem) obj);
    }

    @NonNull
    @Override
    public View buildView(@NonNull ViewGroup parent) {
        DetailRecommendBookItem detailRecommendBookItem = new DetailRecommendBookItem(parent.getContext());
        // Wrap-content in both directions with margin support. The row's width in the grid comes
        // from getSpanSize, not from these params.
        detailRecommendBookItem.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return detailRecommendBookItem;
    }

    public RecommendBookEpoxyModel book(@NonNull Book book) {
        // There is no null check here, unlike recommend. A null book still sets bit 0 and passes
        // addTo, and equals and hashCode treat it as null.
        flags.set(0);
        // onMutation runs before the field is written, so Epoxy can detect a change to a model it
        // has already been given.
        onMutation();
        this.book = book;
        return this;
    }

    public RecommendBookEpoxyModel fullVisibleChangeListener(
            Function2<? super Boolean, ? super ItemSensorData, Unit> fullVisibleChangeListener) {
        onMutation();
        this.fullVisibleChangeListener = fullVisibleChangeListener;
        return this;
    }

    public RecommendBookEpoxyModel setStringId(String str) {
        super.id(str);
        return this;
    }

    public RecommendBookEpoxyModel listener(
            FullVisibleChangeListener<? super Book, ? super Recommend, ? super ItemSensorData, Unit> listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RecommendBookEpoxyModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        RecommendBookEpoxyModel that = (RecommendBookEpoxyModel) o;
        // Data values are compared with equals, and null matches only null. realPos is then
        // compared by value, and the listeners only by presence.
        if (book != null ? !book.equals(that.book) : that.book != null) {
            return false;
        }
        if (recommend != null ? !recommend.equals(that.recommend) : that.recommend != null) {
            return false;
        }
        if (sensorData != null ? !sensorData.equals(that.sensorData) : that.sensorData != null) {
            return false;
        }
        if (realPos != that.realPos) {
            return false;
        }
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
            return false;
        }
        if ((fullVisibleChangeListener == null) != (that.fullVisibleChangeListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Seeds the result from the superclass hash through hashChain, and book's hash is added to
        // that seed. Each later value first multiplies the running total by 31.
        int _result = HashesAndErrorTexts.hashChain(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        _result = _result + (book != null ? book.hashCode() : 0);
        _result = 31 * _result + (recommend != null ? recommend.hashCode() : 0);
        _result = 31 * _result + (sensorData != null ? sensorData.hashCode() : 0);
        _result = 31 * _result + realPos;
        // A present listener contributes 1 and an absent one 0, matching the presence-only
        // comparison in equals.
        _result = 31 * _result + (listener != null ? 1 : 0);
        _result = 31 * _result + (visibleChangeListener != null ? 1 : 0);
        _result = 31 * _result + (fullVisibleChangeListener != null ? 1 : 0);
        return _result;
    }

    @Override
    public int getDefaultLayout() {
        // Views come only from buildView, so there is no layout resource to report; layout(int)
        // likewise throws.
        throw new UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always spans the full row; in a 3-span grid it returns 3 whatever the position or item
        // count.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    public RecommendBookEpoxyModel realPos(int realPos) {
        onMutation();
        this.realPos = realPos;
        return this;
    }

    public RecommendBookEpoxyModel recommend(@NonNull Recommend recommend) {
        // The only required setter that rejects null. It throws before the flag or field is
        // touched, so a failed call leaves the model unchanged.
        if (recommend == null) {
            throw new IllegalArgumentException("recommend cannot be null");
        }
        flags.set(1);
        onMutation();
        this.recommend = recommend;
        return this;
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    public RecommendBookEpoxyModel sensorData(@NonNull ItemSensorData sensorData) {
        // Like book, this accepts null while still marking bit 2 as set.
        flags.set(2);
        onMutation();
        this.sensorData = sensorData;
        return this;
    }

    public RecommendBookEpoxyModel visibleChangeListener(
            Function2<? super Boolean, ? super ItemSensorData, Unit> visibleChangeListener) {
        onMutation();
        this.visibleChangeListener = visibleChangeListener;
        return this;
    }

    @Override
    public EpoxyModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalWidth, int totalHeight, Object object) {
        DetailRecommendBookItem view = (DetailRecommendBookItem) object;
        // Exposure tracking runs on every visibility change, before the superclass handles it.
        view.trackExposure();
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalWidth, totalHeight, view);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Object object) {
        DetailRecommendBookItem view = (DetailRecommendBookItem) object;
        // Passes the raw visibility state to the view before the superclass sees it.
        view.dispatchEvent(visibilityState);
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public EpoxyModel reset() {
        // Once flags are cleared, addTo throws again until book, recommend and sensorData are set
        // afresh.
        flags.clear();
        book = null;
        recommend = null;
        sensorData = null;
        realPos = 0;
        listener = null;
        visibleChangeListener = null;
        fullVisibleChangeListener = null;
        super.reset();
        return this;
    }

    @Override
    public EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback c2) {
        super.spanSizeOverride(c2);
        return this;
    }

    @Override
    public String toString() {
        return "DetailRecommendBookItemModel_{"
                + "book_Book=" + book
                + ", recommend_Recommend=" + recommend
                + ", sensorData_ItemSensorData=" + sensorData
                + ", realPos_Int=" + realPos
                + "}"
                + super.toString();
    }

    @Override
    public void unbind(Object obj) {
        DetailRecommendBookItem object = (DetailRecommendBookItem) obj;
        super.unbind(object);
        // Only the listeners are cleared, so a recycled view holds no handlers from this row.
        // Book, recommend and sensorData stay on the view until the next bind overwrites them.
        object.setListener(null);
        object.setVisibleChangeListener(null);
        object.setFullVisibleChangeListener(null);
    }

    @Override
    public void bind(Object obj, EpoxyModel previousModel) {
        DetailRecommendBookItem object = (DetailRecommendBookItem) obj;
        // A previous model of another type gives nothing to compare against, so every value is
        // applied through the full bind.
        if (!(previousModel instanceof RecommendBookEpoxyModel)) {
            bind(object);
            return;
        }
        RecommendBookEpoxyModel that = (RecommendBookEpoxyModel) previousModel;
        super.bind(object);
        // From here only values that differ from the previous model are written, and a listener is
        // replaced only when exactly one side is null. For example, if only book changed, just
        // object.book is reassigned.
        if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
            object.setVisibleChangeListener(visibleChangeListener);
        }
        if ((fullVisibleChangeListener == null) != (that.fullVisibleChangeListener == null)) {
            object.setFullVisibleChangeListener(fullVisibleChangeListener);
        }
        if (book != null ? !book.equals(that.book) : that.book != null) {
            object.book = book;
        }
        if (sensorData != null ? !sensorData.equals(that.sensorData) : that.sensorData != null) {
            object.sensorData = sensorData;
        }
        if ((listener == null) != (that.listener == null)) {
            object.setListener(listener);
        }
        if (recommend != null ? !recommend.equals(that.recommend) : that.recommend != null) {
            object.recommend = recommend;
        }
        // A realPos change writes nothing to the view.
        if (realPos != that.realPos) {
            object.getClass();
        }
    }

    @Override
    public EpoxyModel id(Number[] ids) {
        super.id(ids);
        return this;
    }

    @Override
    public EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key1, CharSequence[] key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public EpoxyModel hide() {
        super.hide();
        return this;
    }
}
