/*
 * Describes one full-width book row for an Epoxy list and feeds its data to a BookListSmallItem
 * view created in code. Values arrive through chained setters; book, recommend and sensorData are
 * required and recorded in a bit set that addTo checks. Binding pushes either all values or, given
 * a previous model of this class, just the changed ones, after which handlePostBind calls the
 * view's bind. The list's visibility-state callbacks are routed to the view's two visibility
 * listeners, and unbind removes listeners from the view before reuse.
 */
package app.framework.common.ui.home.epoxy_models;

import com.airbnb.epoxy.EpoxyViewHolder;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.HashesAndErrorTexts;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
 * Diffing treats instances as values: equals and hashCode use book, recommend, sensorData and
 * realPos, and only the presence of each listener.
 */
public final class BookListSmallItemModel extends EpoxyModel<BookListSmallItem> implements GeneratedModel<BookListSmallItem> {

  /**
   * Bit 0 records book, bit 1 recommend and bit 2 sensorData; no other bit is set here, and reset
   * clears all of them.
   */
  public final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(7);

  /**
   * Null until book() assigns it; addTo throws while it is still unset.
   */
  @NonNull
  public Book book_Book;

  @NonNull
  public StoreRecommend recommend_StoreRecommend;

  @NonNull
  public ItemSensorData sensorData_ItemSensorData;

  /**
   * Not tracked in the bit set; if never set, the view receives 0.
   */
  public int realPos_Int = 0;

  /**
   * Invoked from onVisibilityStateChanged with true on state 5 and false on state 6, through the
   * copy held by the view.
   */
  public Function2<? super Boolean, ? super ItemSensorData, Unit> visibleChangeListener_Function2 = null;

  /**
   * Invoked with false on state 3 and true on state 4, through the copy bind placed on the view.
   */
  public Function2<? super Boolean, ? super ItemSensorData, Unit> fullVisibleChangeListener_Function2 = null;

  /**
   * Passed to the view untouched; nothing in this class calls it.
   */
  public BookActionCallback<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, Unit> listener_BookActionCallback = null;

  // Runs before the view is bound.
  @Override
  public void handlePreBind(EpoxyViewHolder holder, BookListSmallItem object, int position) {
    // With debug validation on, this throws if hashCode no longer matches the value recorded when
    // the model was added, so setters must not run after addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
        position);
  }

  // Runs after the view is bound.
  @Override
  public void handlePostBind(BookListSmallItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Comes after the check and after bind has set the changed values, so the view's bind works
    // from this model's complete data.
    object.bind();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The model is handed to the controller by the base class before the required-value checks
    // that follow.
    super.addTo(controller);
    addWithDebugValidation(controller);

    // Order is book, sensorData, recommend, and only the first gap is reported; a model missing
    // both book and recommend fails with the book message.
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for book");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(2)) {
      throw new IllegalStateException("A value is required for sensorData");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(1)) {
      throw new IllegalStateException("A value is required for recommend");
    }
  }

  @Override
  public View buildView(ViewGroup parent) {
    // Constructed directly from the parent's context, which is why both layout methods throw;
    // width matches the parent and height wraps the content.
    BookListSmallItem v = new BookListSmallItem(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void bind(BookListSmallItem object) {
    super.bind(object);
    // Every value is set on the view, nulls included, without looking at what it held before.
    object.setVisibleChangeListener(visibleChangeListener_Function2);
    object.setFullVisibleChangeListener(fullVisibleChangeListener_Function2);
    object.setBook(book_Book);
    object.setSensorData(sensorData_ItemSensorData);
    object.setListener(listener_BookActionCallback);
    object.setRecommend(recommend_StoreRecommend);
    object.setRealPos(realPos_Int);
  }

  @Override
  public void bind(BookListSmallItem object, EpoxyModel<?> previousModel) {
    // A previous model of another class gives nothing to diff, so this falls back to the full
    // bind.
    if (!(previousModel instanceof BookListSmallItemModel)) {
      bind(object);
      return;
    }
    BookListSmallItemModel that = (BookListSmallItemModel) previousModel;
    super.bind(object);
    // As in equals, listeners are compared by nullness alone; if both old and new are non-null,
    // the new lambda is not set and the view keeps the old one.
    if ((visibleChangeListener_Function2 == null) != (that.visibleChangeListener_Function2 == null)) {
      object.setVisibleChangeListener(visibleChangeListener_Function2);
    }
    if ((fullVisibleChangeListener_Function2 == null) != (that.fullVisibleChangeListener_Function2 == null)) {
      object.setFullVisibleChangeListener(fullVisibleChangeListener_Function2);
    }
    // Book, sensorData and recommend are compared with null-safe equals; each setter runs only for
    // a value that changed.
    if ((book_Book != null ? !book_Book.equals(that.book_Book) : that.book_Book != null)) {
      object.setBook(book_Book);
    }
    if ((sensorData_ItemSensorData != null ? !sensorData_ItemSensorData.equals(that.sensorData_ItemSensorData) : that.sensorData_ItemSensorData != null)) {
      object.setSensorData(sensorData_ItemSensorData);
    }
    if ((listener_BookActionCallback == null) != (that.listener_BookActionCallback == null)) {
      object.setListener(listener_BookActionCallback);
    }
    if ((recommend_StoreRecommend != null ? !recommend_StoreRecommend.equals(that.recommend_StoreRecommend) : that.recommend_StoreRecommend != null)) {
      object.setRecommend(recommend_StoreRecommend);
    }
    // realPos is pushed here only when it differs from the previous model's value.
    if (realPos_Int != that.realPos_Int) {
      object.setRealPos(realPos_Int);
    }
  }

  @Override
  public void unbind(BookListSmallItem object) {
    super.unbind(object);
    // Only listeners are removed, so a reused view cannot invoke this model's lambdas; data values
    // remain until the next bind overwrites them.
    object.setVisibleChangeListener(null);
    object.setFullVisibleChangeListener(null);
    object.setListener(null);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BookListSmallItem object) {
    object.getBook().getTitle();
    object.getBook().getId();
    object.hashCode();
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, BookListSmallItem object) {
    // No listener fires for states 0, 1, 2 or unknown values; the full-visible listener gets false
    // on 3 and true on 4, the visible listener true on 5 and false on 6, each with the view's
    // sensor data.
    switch (visibilityState) {
      case 0: {
        object.getBook().getTitle();
        object.getBook().getId();
        break;
      }
      case 1: {
        object.getBook().getTitle();
        object.getBook().getId();
        break;
      }
      case 2: {
        object.getBook().getTitle();
        object.getBook().getId();
        break;
      }
      case 3: {
        // The listener read from the view can be null, since the model field is optional and
        // unbind clears it, so the call is skipped then.
        if (object.getFullVisibleChangeListener() != null) {
          object.getFullVisibleChangeListener().invoke(false,object.getSensorData());
        }
        object.getBook().getTitle();
        object.getBook().getId();
        break;
      }
      case 4: {
        if (object.getFullVisibleChangeListener() != null) {
          object.getFullVisibleChangeListener().invoke(true,object.getSensorData());
        }
        object.getBook().getTitle();
        object.getBook().getId();
        break;
      }
      case 5: {
        if (object.getVisibleChangeListener() != null) {
          object.getVisibleChangeListener().invoke(true,object.getSensorData());
        }
        object.getBook().getTitle();
        object.getBook().getId();
        break;
      }
      case 6: {
        if (object.getVisibleChangeListener() != null) {
          object.getVisibleChangeListener().invoke(false,object.getSensorData());
        }
        object.getBook().getTitle();
        object.getBook().getId();
        break;
      }
      default: {
        break;
      }
    }
    // The base class handles every state, unknown ones included, after any listener call above.
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Returns this concrete type, unlike the overridden id methods, so setters such as book() can be
   * chained after it.
   */
  public BookListSmallItemModel id(String key) {
    super.id(key);
    return this;
  }

  @Override
  public EpoxyModel<BookListSmallItem> id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EpoxyModel<BookListSmallItem> id(@Nullable CharSequence key, long secondaryKey) {
    super.id(key, secondaryKey);
    return this;
  }

  @Override
  public EpoxyModel<BookListSmallItem> id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public EpoxyModel<BookListSmallItem> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EpoxyModel<BookListSmallItem> id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EpoxyModel<BookListSmallItem> id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public EpoxyModel<BookListSmallItem> layout(@LayoutRes int layoutRes) {
    // The view is built by buildView, so there is no layout resource to use and the call fails.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic "
        + "views.");
  }

  public BookListSmallItemModel book(@NonNull Book book) {
    // Setting the bit before the value is what lets addTo accept the model; onMutation gives the
    // base class its chance to check that changes are still allowed.
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.book_Book = book;
    return this;
  }

  public BookListSmallItemModel recommend(@NonNull StoreRecommend recommend) {
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.recommend_StoreRecommend = recommend;
    return this;
  }

  public BookListSmallItemModel sensorData(@NonNull ItemSensorData sensorData) {
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    this.sensorData_ItemSensorData = sensorData;
    return this;
  }

  /**
   * Optional, so no bit is recorded; the default is 0.
   */
  public BookListSmallItemModel realPos(int realPos) {
    onMutation();
    this.realPos_Int = realPos;
    return this;
  }

  public BookListSmallItemModel visibleChangeListener(
      @Nullable Function2<? super Boolean, ? super ItemSensorData, Unit> visibleChangeListener) {
    onMutation();
    this.visibleChangeListener_Function2 = visibleChangeListener;
    return this;
  }

  public BookListSmallItemModel fullVisibleChangeListener(
      @Nullable Function2<? super Boolean, ? super ItemSensorData, Unit> fullVisibleChangeListener) {
    onMutation();
    this.fullVisibleChangeListener_Function2 = fullVisibleChangeListener;
    return this;
  }

  public BookListSmallItemModel listener(
      @Nullable BookActionCallback<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, Unit> listener) {
    onMutation();
    this.listener_BookActionCallback = listener;
    return this;
  }

  @Override
  public EpoxyModel<BookListSmallItem> show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EpoxyModel<BookListSmallItem> show() {
    super.show();
    return this;
  }

  @Override
  public EpoxyModel<BookListSmallItem> hide() {
    super.hide();
    return this;
  }

  /**
   * Delegates to spanSizeOverride but returns this class so chaining continues.
   */
  public BookListSmallItemModel overrideSpanSize(@Nullable SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public EpoxyModel<BookListSmallItem> spanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Gives the item every span in the row, for example 4 of 4.
    return totalSpanCount;
  }

  @Override
  public int getViewType() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof BookListSmallItemModel)) {
      return false;
    }
    // The base-class comparison runs before any field here, so matching fields with a different id
    // still give false.
    if (!super.equals(o)) {
      return false;
    }
    BookListSmallItemModel that = (BookListSmallItemModel) o;
    if ((book_Book != null ? !book_Book.equals(that.book_Book) : that.book_Book != null)) {
      return false;
    }
    if ((recommend_StoreRecommend != null ? !recommend_StoreRecommend.equals(that.recommend_StoreRecommend) : that.recommend_StoreRecommend != null)) {
      return false;
    }
    if ((sensorData_ItemSensorData != null ? !sensorData_ItemSensorData.equals(that.sensorData_ItemSensorData) : that.sensorData_ItemSensorData != null)) {
      return false;
    }
    if (realPos_Int != that.realPos_Int) {
      return false;
    }
    // Listener lambdas matter only by presence, so swapping one non-null lambda for another leaves
    // the models equal and no rebind follows.
    if ((visibleChangeListener_Function2 == null) != (that.visibleChangeListener_Function2 == null)) {
      return false;
    }
    if ((fullVisibleChangeListener_Function2 == null) != (that.fullVisibleChangeListener_Function2 == null)) {
      return false;
    }
    if ((listener_BookActionCallback == null) != (that.listener_BookActionCallback == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The base hash seeds the result; the first field is added to it, and each later one
    // multiplies by 31 before adding. Listeners contribute 1 or 0, so the hash ignores lambda
    // identity just as equals does; with realPos 5 the realPos step adds 5.
    int result = HashesAndErrorTexts.hashChain(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    result += (book_Book != null ? book_Book.hashCode() : 0);
    result = 31 * result + (recommend_StoreRecommend != null ? recommend_StoreRecommend.hashCode() : 0);
    result = 31 * result + (sensorData_ItemSensorData != null ? sensorData_ItemSensorData.hashCode() : 0);
    result = 31 * result + realPos_Int;
    result = 31 * result + (visibleChangeListener_Function2 != null ? 1 : 0);
    result = 31 * result + (fullVisibleChangeListener_Function2 != null ? 1 : 0);
    result = 31 * result + (listener_BookActionCallback != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Listeners do not appear in the text.
    return "BookListSmallItemModel_{"
        + "book_Book=" + book_Book
        + ", recommend_StoreRecommend=" + recommend_StoreRecommend
        + ", sensorData_ItemSensorData=" + sensorData_ItemSensorData
        + ", realPos_Int=" + realPos_Int
        + "}"
        + super.toString();
  }

  @Override
  public int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created "
        + "programmatically.");
  }

  @Override
  public EpoxyModel<BookListSmallItem> reset() {
    // After clearing, book, recommend and sensorData have to be set again before addTo accepts the
    // model; the fields are emptied before the base reset.
    assignedAttributes_epoxyGeneratedModel.clear();
    book_Book = null;
    recommend_StoreRecommend = null;
    sensorData_ItemSensorData = null;
    realPos_Int = 0;
    visibleChangeListener_Function2 = null;
    fullVisibleChangeListener_Function2 = null;
    listener_BookActionCallback = null;
    super.reset();
    return this;
  }

  /**
   * Same as sensorData(), which also sets bit 2.
   */
  public BookListSmallItemModel itemSensorData(@NonNull ItemSensorData sensorData) {
    return sensorData(sensorData);
  }

  /**
   * Same as realPos(); the caller supplies the number, and nothing is read from the list.
   */
  public BookListSmallItemModel position(int position) {
    return realPos(position);
  }

  /**
   * Same as listener().
   */
  public BookListSmallItemModel clickListener(
      @Nullable BookActionCallback<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, Unit> listener) {
    return listener(listener);
  }

  /**
   * Returns the realPos last set, 0 by default.
   */
  public int getRealPos() {
    return realPos_Int;
  }
}
