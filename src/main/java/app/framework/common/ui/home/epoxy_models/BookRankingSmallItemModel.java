/*
 * Describes one small book-ranking row for an Epoxy list. Setters fill the book, recommend, sensor
 * data, rank and three callbacks, and addTo refuses the model unless the three required values
 * were given. bind then copies the values onto a BookRankingSmallItem, and handlePostBind calls
 * render. The diffing bind pushes only values that differ from the previously bound model,
 * comparing callbacks only by whether they are null, the same way equals and hashCode do.
 * Visibility states from Epoxy become calls to the view's visible and full-visible listeners, and
 * unbind drops all three callbacks so a recycled view holds none.
 */
package app.framework.common.ui.home.epoxy_models;

import com.airbnb.epoxy.EpoxyViewHolder;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.framework.common.ui.home.ItemSensorData;
import app.model.Book;
import app.model.StoreRecommend;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Epoxy model for a {@link BookRankingSmallItem}.
 */
public final class BookRankingSmallItemModel extends EpoxyModel<BookRankingSmallItem> implements GeneratedModel<BookRankingSmallItem> {
  /**
   * Bit 0 is set by book, bit 1 by recommend and bit 2 by itemSensorData, and addTo reads only
   * these three. Assigning the public fields directly leaves the bits clear, so addTo would still
   * throw.
   */
  public final BitSet requiredFlags = new BitSet(7);

  @NonNull
  public Book book;

  @NonNull
  public StoreRecommend recommend;

  @NonNull
  public ItemSensorData sensorData;

  /**
   * Passed to the view through setRank. position sets it without a required bit, so a model that
   * never calls position binds rank 0.
   */
  public int realPos = 0;

  /**
   * Invoked with true or false plus the sensor data when Epoxy reports visibility states 5 and 6;
   * see onVisibilityStateChanged.
   */
  public Function2<? super Boolean, ? super ItemSensorData, Unit> visibleChangeListener = null;

  /**
   * Invoked with false for visibility state 3 and true for state 4.
   */
  public Function2<? super Boolean, ? super ItemSensorData, Unit> fullVisibleChangeListener = null;

  /**
   * Click callback that takes the book, the recommend and the sensor data; it is set through
   * clickListener and bound with setListener.
   */
  public kotlin.jvm.functions.Function3<? super Book, ? super StoreRecommend, ? super ItemSensorData, Unit> listener = null;

  /**
   * Registers with the controller first, then checks the required bits in the order book,
   * sensorData, recommend, so a model with none set fails naming book. addWithDebugValidation
   * records the state that handlePreBind and handlePostBind later compare against.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for book");
    }
    if (!requiredFlags.get(2)) {
      throw new IllegalStateException("A value is required for sensorData");
    }
    if (!requiredFlags.get(1)) {
      throw new IllegalStateException("A value is required for recommend");
    }
  }

  /**
   * Builds the view in code with wrap-content size on both axes, which is why getDefaultLayout and
   * layout throw instead of naming a resource.
   */
  @Override
  public View buildView(ViewGroup parent) {
    BookRankingSmallItem v = new BookRankingSmallItem(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  /**
   * Throws through Epoxy's validation if the model's hash changed after it was added, so setters
   * must not be called on a model that is already in a controller.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, BookRankingSmallItem o, int currentIndex) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", currentIndex);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, BookRankingSmallItem object) {
    // The book's values are read here but not used.
    String str1 = object.getBook().getName();
    int id = object.getBook().getId();
    System.identityHashCode(object);
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * States 3 and 4 call the full-visibility listener with false and true, and states 5 and 6 call
   * the visible listener with true and false. States 0, 1 and 2 call no listener. Each listener is
   * read from the view, so nothing fires before bind sets it or after unbind clears it. Example:
   * state 5 runs getVisibleChangeListener().invoke(true, sensorData).
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, BookRankingSmallItem object) {
    switch (visibilityState) {
      case 1:{
        String str2 = object.getBook().getName();
        int id1 = object.getBook().getId();
        break;
      }
      case 2:{
        String str3 = object.getBook().getName();
        int id2 = object.getBook().getId();
        break;
      }
      case 3:{
        if (object.getFullVisibleChangeListener() != null) object.getFullVisibleChangeListener().invoke(false, object.getSensorData());
        String str4 = object.getBook().getName();
        int id3 = object.getBook().getId();
        break;
      }
      case 4:{
        if (object.getFullVisibleChangeListener() != null) object.getFullVisibleChangeListener().invoke(true, object.getSensorData());
        String str5 = object.getBook().getName();
        int id4 = object.getBook().getId();
        break;
      }
      case 5:{
        if (object.getVisibleChangeListener() != null) object.getVisibleChangeListener().invoke(true, object.getSensorData());
        String str6 = object.getBook().getName();
        int id5 = object.getBook().getId();
        break;
      }
      case 6:{
        if (object.getVisibleChangeListener() != null) object.getVisibleChangeListener().invoke(false, object.getSensorData());
        String str7 = object.getBook().getName();
        int id6 = object.getBook().getId();
        break;
      }
      case 0:{
        String str = object.getBook().getName();
        int id7 = object.getBook().getId();
      }
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Post-bind hook. render runs only after every property has been pushed in bind.
   */
  @Override
  public void handlePostBind(BookRankingSmallItem view, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    view.render();
  }

  /**
   * Full bind, used for a fresh view or when the previous model has another type. Every value is
   * pushed, including null callbacks, so state left by an earlier bind is overwritten.
   */
  @Override
  public void bind(BookRankingSmallItem object) {
    super.bind(object);
    object.setVisibleChangeListener(visibleChangeListener);
    object.setFullVisibleChangeListener(fullVisibleChangeListener);
    object.book = book;
    object.sensorData = sensorData;
    object.setListener(listener);
    object.recommend = recommend;
    object.setRank(realPos);
  }

  /**
   * Each value is pushed only when it differs from the previous model's value. Example: if only
   * realPos changed from 2 to 3, only setRank(3) runs. Callbacks are compared by nullness alone,
   * so going from one non-null listener to another does not call the setter.
   */
  @Override
  public void bind(BookRankingSmallItem object, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof BookRankingSmallItemModel)) {
      bind(object);
      return;
    }
    BookRankingSmallItemModel that = (BookRankingSmallItemModel) previousModel;
    super.bind(object);
    if ((this.visibleChangeListener == null) != (that.visibleChangeListener == null)) {
      object.setVisibleChangeListener(visibleChangeListener);
    }
    if ((this.fullVisibleChangeListener == null) != (that.fullVisibleChangeListener == null)) {
      object.setFullVisibleChangeListener(fullVisibleChangeListener);
    }
    // A null-aware check that pushes when exactly one side is null, or when both are non-null and
    // equals reports a difference.
    if (book != null ? !book.equals(that.book) : that.book != null) {
      object.book = book;
    }
    if (sensorData != null ? !sensorData.equals(that.sensorData) : that.sensorData != null) {
      object.sensorData = sensorData;
    }
    if ((this.listener == null) != (that.listener == null)) {
      object.setListener(listener);
    }
    if (recommend != null ? !recommend.equals(that.recommend) : that.recommend != null) {
      object.recommend = recommend;
    }
    if (realPos != that.realPos) {
      object.setRank(realPos);
    }
  }

  /**
   * Only the callbacks are cleared. The book, recommend, sensor data and rank stay on the view
   * until the next bind.
   */
  @Override
  public void unbind(BookRankingSmallItem object) {
    super.unbind(object);
    object.setVisibleChangeListener(null);
    object.setFullVisibleChangeListener(null);
    object.setListener(null);
  }

  @Override
  public int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Forwards the string to Epoxy's id(CharSequence), which derives the model id from it.
   */
  public final void setKey(String key) {
    super.id(key);
  }

  public final void setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
  }

  /**
   * Also clears the required bits, so addTo throws again until book, recommend and itemSensorData
   * are set afresh.
   */
  @Override
  public EpoxyModel<BookRankingSmallItem> reset() {
    requiredFlags.clear();
    book = null;
    recommend = null;
    sensorData = null;
    realPos = 0;
    visibleChangeListener = null;
    fullVisibleChangeListener = null;
    listener = null;
    super.reset();
    return this;
  }

  @Override
  public String toString() {
    return "BookRankingSmallItemModel_{"
        + "book_Book=" + book
        + ", recommend_StoreRecommend=" + recommend
        + ", sensorData_ItemSensorData=" + sensorData
        + ", realPos_Int=" + realPos
        + "}"
        + super.toString();
  }

  /**
   * Data fields are compared by value and callbacks only by nullness. Two models that differ only
   * in which non-null listener they hold are therefore equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof BookRankingSmallItemModel)) return false;
    if (!super.equals(o)) return false;
    BookRankingSmallItemModel that = (BookRankingSmallItemModel) o;
    if (book != null ? !book.equals(that.book) : that.book != null) return false;
    if (recommend != null ? !recommend.equals(that.recommend) : that.recommend != null) return false;
    if (sensorData != null ? !sensorData.equals(that.sensorData) : that.sensorData != null) return false;
    if (realPos != that.realPos) return false;
    if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) return false;
    if ((fullVisibleChangeListener == null) != (that.fullVisibleChangeListener == null)) return false;
    if ((listener == null) != (that.listener == null)) return false;
    return true;
  }

  /**
   * Mirrors equals: data fields hash by value and each callback adds 1 or 0 depending on nullness,
   * so models that are equal under equals get equal hashes. Epoxy's validation compares this hash
   * with the one recorded at add time to detect changes.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (book != null ? book.hashCode() : 0);
    result = 31 * result + (recommend != null ? recommend.hashCode() : 0);
    result = 31 * result + (sensorData != null ? sensorData.hashCode() : 0);
    result = 31 * result + realPos;
    result = 31 * result + (visibleChangeListener != null ? 1 : 0);
    result = 31 * result + (fullVisibleChangeListener != null ? 1 : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public EpoxyModel<BookRankingSmallItem> hide() {
    super.hide();
    return this;
  }

  @Override
  public EpoxyModel<BookRankingSmallItem> id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EpoxyModel<BookRankingSmallItem> id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public EpoxyModel<BookRankingSmallItem> id(CharSequence key, long secondaryKey) {
    super.id(key, secondaryKey);
    return this;
  }

  @Override
  public EpoxyModel<BookRankingSmallItem> id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public EpoxyModel<BookRankingSmallItem> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EpoxyModel<BookRankingSmallItem> id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EpoxyModel<BookRankingSmallItem> layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public EpoxyModel<BookRankingSmallItem> show() {
    super.show();
    return this;
  }

  @Override
  public EpoxyModel<BookRankingSmallItem> show(boolean show) {
    super.show(show);
    return this;
  }

  /**
   * Fills the whole row of a grid; with 3 spans the item takes all 3.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public int getViewType() {
    return 0;
  }

  @Override
  public EpoxyModel<BookRankingSmallItem> spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * onMutation runs before the write so Epoxy can reject changes to a model that is already added.
   * The bit set here is the one addTo checks for book.
   */
  public BookRankingSmallItemModel book(@NonNull Book book) {
    requiredFlags.set(0);
    onMutation();
    this.book = book;
    return this;
  }

  public BookRankingSmallItemModel recommend(@NonNull StoreRecommend recommend) {
    requiredFlags.set(1);
    onMutation();
    this.recommend = recommend;
    return this;
  }

  /**
   * Sets bit 2, which addTo checks under the name sensorData.
   */
  public BookRankingSmallItemModel itemSensorData(@NonNull ItemSensorData sensorData) {
    requiredFlags.set(2);
    onMutation();
    this.sensorData = sensorData;
    return this;
  }

  /**
   * Sets no required bit, so the rank may be left at 0.
   */
  public BookRankingSmallItemModel position(int realPos) {
    onMutation();
    this.realPos = realPos;
    return this;
  }

  public BookRankingSmallItemModel visibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, Unit> visibleChangeListener) {
    onMutation();
    this.visibleChangeListener = visibleChangeListener;
    return this;
  }

  public BookRankingSmallItemModel fullVisibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, Unit> fullVisibleChangeListener) {
    onMutation();
    this.fullVisibleChangeListener = fullVisibleChangeListener;
    return this;
  }

  public BookRankingSmallItemModel clickListener(kotlin.jvm.functions.Function3<? super Book, ? super StoreRecommend, ? super ItemSensorData, Unit> listener) {
    onMutation();
    this.listener = listener;
    return this;
  }
}
