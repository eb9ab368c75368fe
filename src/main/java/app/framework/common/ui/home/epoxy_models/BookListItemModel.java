/*
 * Builds and binds a BookListItem view for an Epoxy list from a book, a store recommendation and
 * sensor data, plus a position and three optional callbacks. Builder methods store each value,
 * flag the required ones in requiredFlags and call onMutation. addTo then rejects the model if a
 * flag is missing. Binding copies the fields onto the view, and handlePostBind calls the view's
 * own bind afterwards. Visibility states are relayed to the view's two visibility listeners, and
 * unbind detaches all three listeners.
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
 * Epoxy model for a programmatically built BookListItem. Book, recommend and sensorData are
 * required. realPosition takes part in equality.
 */
public final class BookListItemModel extends EpoxyModel<BookListItem> implements GeneratedModel<BookListItem> {
  /**
   * Bit 0 marks book, bit 1 recommend and bit 2 sensorData; book, recommend and itemSensorData set
   * them, and reset clears them.
   */
  public final BitSet requiredFlags = new BitSet(7);

  @NonNull
  public Book book;

  @NonNull
  public StoreRecommend recommend;

  @NonNull
  public ItemSensorData sensorData;

  /**
   * This is never copied to the view. It only affects equals, hashCode and toString, so a changed
   * position alone makes Epoxy's diff treat the row as changed.
   */
  public int realPosition = 0;

  public Function2<? super Boolean, ? super ItemSensorData, Unit> visibleChangeListener = null;

  public Function2<? super Boolean, ? super ItemSensorData, Unit> fullVisibleChangeListener = null;

  /**
   * Optional callbacks; equality and the partial bind check only whether each is set.
   */
  public BookActionCallback<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, Unit> listener = null;

  /**
   * The view is created in buildView, so a layout resource cannot be set.
   */
  @Override
  public EpoxyModel<BookListItem> layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  /**
   * The checks run in the order book, sensorData, recommend. If both sensorData and recommend are
   * missing, the sensorData message is the one thrown.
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
   * Copies every field onto the view, including both visibility listeners; realPosition is not
   * passed on.
   */
  @Override
  public void bind(BookListItem object) {
    super.bind(object);
    object.setVisibleChangeListener(this.visibleChangeListener);
    object.setFullVisibleChangeListener(this.fullVisibleChangeListener);
    object.book = book;
    object.sensorData = sensorData;
    object.setListener(listener);
    object.recommend = recommend;
  }

  @Override
  public void bind(BookListItem object, EpoxyModel previousModel) {
    // A previous model of another type cannot be diffed, so this does a full bind instead.
    if (!(previousModel instanceof BookListItemModel)) {
      bind(object);
      return;
    }
    BookListItemModel that = (BookListItemModel) previousModel;
    super.bind(object);
    // A listener is resent only when its nullness changes. A data field is resent only when equals
    // reports a difference; for example, an equal StoreRecommend keeps the view's current
    // instance.
    if ((this.visibleChangeListener == null) != (that.visibleChangeListener == null)) {
      object.setVisibleChangeListener(this.visibleChangeListener);
    }
    if ((this.fullVisibleChangeListener == null) != (that.fullVisibleChangeListener == null)) {
      object.setFullVisibleChangeListener(this.fullVisibleChangeListener);
    }
    if (book != null ? !book.equals(that.book) : that.book != null) {
      object.book = this.book;
    }
    if (sensorData != null ? !sensorData.equals(that.sensorData) : that.sensorData != null) {
      object.sensorData = this.sensorData;
    }
    if ((this.listener == null) != (that.listener == null)) {
      object.setListener(this.listener);
    }
    if (recommend != null ? !recommend.equals(that.recommend) : that.recommend != null) {
      object.recommend = this.recommend;
    }
  }

  /**
   * Clears the three listeners so a reused view drops this row's callbacks; book, recommend and
   * sensorData stay until the next bind.
   */
  @Override
  public void unbind(BookListItem object) {
    super.unbind(object);
    object.setVisibleChangeListener(null);
    object.setFullVisibleChangeListener(null);
    object.setListener(null);
  }

  @Override
  public BookListItemModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  /**
   * Narrows the return type so calls can keep chaining on this model.
   */
  public BookListItemModel id(String id) {
    super.id(id);
    return this;
  }

  /**
   * Codes 3 and 4 send false and true to the view's full-visibility listener, and 5 and 6 send
   * true and false to its visibility listener, each with the view's sensor data. The superclass
   * receives every code afterwards.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, BookListItem object) {
    // 3: unfocused, 4: full impression, 5/6: partial impression visible/invisible
    switch (visibilityState) {
      case 0: {
        String name = object.getBook().getName();
        int id = object.getBook().getId();
        break;
      }
      case 1: {
        String name = object.getBook().getName();
        int id = object.getBook().getId();
        break;
      }
      case 2: {
        String name = object.getBook().getName();
        int id = object.getBook().getId();
        break;
      }
      case 3: {
        // This null check matters when the model was built without this listener, because bind
        // then passes null to the view.
        if (object.getFullVisibleChangeListener() != null) {
          object.getFullVisibleChangeListener().invoke(false, object.getSensorData());
        }
        String name = object.getBook().getName();
        int id = object.getBook().getId();
        break;
      }
      case 4: {
        if (object.getFullVisibleChangeListener() != null) {
          object.getFullVisibleChangeListener().invoke(true, object.getSensorData());
        }
        String name = object.getBook().getName();
        int id = object.getBook().getId();
        break;
      }
      case 5: {
        if (object.getVisibleChangeListener() != null) {
          object.getVisibleChangeListener().invoke(true, object.getSensorData());
        }
        String name = object.getBook().getName();
        int id = object.getBook().getId();
        break;
      }
      case 6: {
        if (object.getVisibleChangeListener() != null) {
          object.getVisibleChangeListener().invoke(false, object.getSensorData());
        }
        String name = object.getBook().getName();
        int id = object.getBook().getId();
        break;
      }
      default:
        break;
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleWidth, int visibleHeight, BookListItem object) {
    String name = object.getBook().getName();
    int id = object.getBook().getId();
    System.identityHashCode(object);
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleWidth, visibleHeight, object);
  }

  @Override
  public EpoxyModel<BookListItem> show() {
    super.show();
    return this;
  }

  @Override
  public EpoxyModel<BookListItem> show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EpoxyModel<BookListItem> hide() {
    super.hide();
    return this;
  }

  /**
   * Fills the parent's width and wraps the content's height.
   */
  @Override
  public View buildView(ViewGroup parent) {
    BookListItem v = new BookListItem(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  /**
   * Throws if the model's hash changed during bind, then calls the view's bind so it can use the
   * fields copied into it.
   */
  @Override
  public void handlePostBind(BookListItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    object.bind();
  }

  /**
   * Compares the current hash with the one recorded when the model was added to the controller.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, BookListItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
        position);
  }

  /**
   * Always spans the full row; for example, with 2 spans it returns 2.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Avoids the default view type, which would resolve through getDefaultLayout and throw.
   */
  @Override
  public int getViewType() {
    return 0;
  }

  /**
   * realPosition is compared by value, so two models that differ only in position are unequal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof BookListItemModel)) return false;
    if (!super.equals(o)) return false;

    BookListItemModel that = (BookListItemModel) o;

    if (book != null ? !book.equals(that.book) : that.book != null) {
      return false;
    }
    if (recommend != null ? !recommend.equals(that.recommend) : that.recommend != null) {
      return false;
    }
    if (sensorData != null ? !sensorData.equals(that.sensorData) : that.sensorData != null) {
      return false;
    }
    if (realPosition != that.realPosition) {
      return false;
    }
    if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
      return false;
    }
    if ((fullVisibleChangeListener == null) != (that.fullVisibleChangeListener == null)) {
      return false;
    }
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  /**
   * Must cover the same fields as equals, because the pre-bind and post-bind checks compare
   * hashes. realPosition is added after the sensorData step: with an earlier value r and no
   * sensorData, that step gives 31*r + realPosition.
   */
  @Override
  public int hashCode() {
    int result = HashesAndErrorTexts.hashChain(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    result = 31 * (result + (book != null ? book.hashCode() : 0));
    result = 31 * (result + (recommend != null ? recommend.hashCode() : 0));
    result = 31 * (result + (sensorData != null ? sensorData.hashCode() : 0)) + realPosition;
    result = 31 * result + (visibleChangeListener != null ? 1 : 0);
    result = 31 * result + (fullVisibleChangeListener != null ? 1 : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Unlike the book-like model, this prints the real position it stores.
    return "BookListItemModel_{" +
        "book_Book=" + book +
        ", recommend_StoreRecommend=" + recommend +
        ", sensorData_ItemSensorData=" + sensorData +
        ", realPos_Int=" + realPosition +
        "}" + super.toString();
  }

  /**
   * Clears the flags and restores realPosition to 0, so the model must get book, recommend and
   * sensorData again before addTo.
   */
  @Override
  public EpoxyModel<BookListItem> reset() {
    requiredFlags.clear();
    book = null;
    recommend = null;
    sensorData = null;
    realPosition = 0;
    visibleChangeListener = null;
    fullVisibleChangeListener = null;
    listener = null;
    super.reset();
    return this;
  }

  /**
   * The id overloads only narrow the return type for chaining; the id itself is handled by Epoxy.
   */
  @Override
  public EpoxyModel<BookListItem> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EpoxyModel<BookListItem> id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public EpoxyModel<BookListItem> id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EpoxyModel<BookListItem> id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EpoxyModel<BookListItem> id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public EpoxyModel<BookListItem> id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * Sets bit 0 before onMutation and the write, so addTo accepts the model afterwards.
   */
  public BookListItemModel book(@NonNull Book book) {
    requiredFlags.set(0);
    onMutation();
    this.book = book;
    return this;
  }

  public BookListItemModel recommend(@NonNull StoreRecommend recommend) {
    requiredFlags.set(1);
    onMutation();
    this.recommend = recommend;
    return this;
  }

  public BookListItemModel itemSensorData(@NonNull ItemSensorData sensorData) {
    requiredFlags.set(2);
    onMutation();
    this.sensorData = sensorData;
    return this;
  }

  /**
   * Not required; realPosition stays 0 if this is never called.
   */
  public BookListItemModel position(int realPosition) {
    onMutation();
    this.realPosition = realPosition;
    return this;
  }

  public BookListItemModel visibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, Unit> visibleChangeListener) {
    onMutation();
    this.visibleChangeListener = visibleChangeListener;
    return this;
  }

  public BookListItemModel fullVisibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, Unit> fullVisibleChangeListener) {
    onMutation();
    this.fullVisibleChangeListener = fullVisibleChangeListener;
    return this;
  }

  /**
   * The view receives this callback on the next bind, and unbind removes it again.
   */
  public BookListItemModel clickListener(BookActionCallback<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, Unit> listener) {
    onMutation();
    this.listener = listener;
    return this;
  }
}
