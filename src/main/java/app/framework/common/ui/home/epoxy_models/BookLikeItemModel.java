/*
 * Builds and binds a BookLikeItem view for an Epoxy list from a required book and sensor data plus
 * three optional callbacks. Setters store each value, mark the required ones in requiredFlags and
 * call onMutation. addTo rejects the model if book or sensorData was never set. Binding copies the
 * fields onto the view, and handlePostBind then calls the view's own bind. Visibility states from
 * Epoxy are relayed to the view's listeners with its sensor data, and unbind detaches every
 * listener before the view is reused.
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

import app.framework.common.ui.home.ItemSensorData;
import app.model.Book;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BookLikeItemModel extends EpoxyModel<BookLikeItem> implements GeneratedModel<BookLikeItem> {
  /**
   * Bit 0 marks book as set and bit 1 marks sensorData; no other bit is used here, and reset
   * clears both.
   */
  public final BitSet requiredFlags = new BitSet(7);

  @NonNull
  public Book book;

  @NonNull
  public ItemSensorData sensorData;

  /**
   * Optional callbacks; equals, hashCode and the partial bind look only at whether each is null,
   * not at which function it holds.
   */
  public Function2<? super Book, ? super ItemSensorData, Unit> listener = null;

  public Function2<? super String, ? super String, Unit> tagListener = null;

  public Function2<? super Boolean, ? super ItemSensorData, Unit> visibleChangeListener = null;

  /**
   * The view is built in code by buildView, so a layout resource cannot be set.
   */
  @Override
  public EpoxyModel<BookLikeItem> layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  /**
   * onMutation runs before the write so Epoxy can detect a change made after the model was added
   * to a controller; returning this allows chaining.
   */
  public BookLikeItemModel setVisibleChangeListener(
      Function2<? super Boolean, ? super ItemSensorData, Unit> visibleChangeListener) {
    this.onMutation();
    this.visibleChangeListener = visibleChangeListener;
    return this;
  }

  /**
   * super.addTo registers the model first; the checks then throw if setBook or setSensorData has
   * not been called since creation or the last reset.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for book");
    }
    if (!requiredFlags.get(1)) {
      throw new IllegalStateException("A value is required for sensorData");
    }
  }

  /**
   * Full bind: copies every field onto the view. The full-visibility listener is always set to
   * null because this model carries none, so a reused view cannot keep one from an earlier row.
   */
  @Override
  public void bind(BookLikeItem object) {
    super.bind(object);
    object.setVisibleChangeListener(this.visibleChangeListener);
    object.setFullVisibleChangeListener(null);
    object.book = book;
    object.sensorData = sensorData;
    object.setListener(listener);
    object.setTagListener(tagListener);
  }

  @Override
  public void bind(BookLikeItem object, EpoxyModel previousModel) {
    // A model of another type gives nothing to compare against, so this falls back to the full
    // bind.
    if (!(previousModel instanceof BookLikeItemModel)) {
      bind(object);
      return;
    }
    BookLikeItemModel that = (BookLikeItemModel) previousModel;
    super.bind(object);
    // A listener is resent only when it goes from set to unset or back; swapping one non-null
    // function for another leaves the view's current one, in line with equals.
    if ((this.visibleChangeListener == null) != (that.visibleChangeListener == null)) {
      object.setVisibleChangeListener(this.visibleChangeListener);
    }
    // Data fields are compared with equals; for example, a new but equal Book leaves the view
    // holding the earlier instance.
    if (book != null ? !book.equals(that.book) : that.book != null) {
      object.book = this.book;
    }
    if (sensorData != null ? !sensorData.equals(that.sensorData) : that.sensorData != null) {
      object.sensorData = this.sensorData;
    }
    if ((this.listener == null) != (that.listener == null)) {
      object.setListener(this.listener);
    }
    if ((this.tagListener == null) != (that.tagListener == null)) {
      object.setTagListener(this.tagListener);
    }
  }

  /**
   * Only the listeners are cleared; book and sensorData stay on the view until the next bind
   * overwrites them.
   */
  @Override
  public void unbind(BookLikeItem object) {
    super.unbind(object);
    object.setListener(null);
    object.setTagListener(null);
    object.setVisibleChangeListener(null);
    object.setFullVisibleChangeListener(null);
  }

  @Override
  public BookLikeItemModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  /**
   * The flag is set before the write so that addTo later accepts the model.
   */
  public BookLikeItemModel setBook(@NonNull Book book) {
    this.requiredFlags.set(0);
    onMutation();
    this.book = book;
    return this;
  }

  public BookLikeItemModel setSensorData(@NonNull ItemSensorData sensorData) {
    this.requiredFlags.set(1);
    onMutation();
    this.sensorData = sensorData;
    return this;
  }

  public BookLikeItemModel setListener(
      Function2<? super Book, ? super ItemSensorData, Unit> listener) {
    this.onMutation();
    this.listener = listener;
    return this;
  }

  public BookLikeItemModel setTagListener(
      Function2<? super String, ? super String, Unit> tagListener) {
    this.onMutation();
    this.tagListener = tagListener;
    return this;
  }

  public BookLikeItemModel id(String id) {
    super.id(id);
    return this;
  }

  /**
   * Epoxy's visibility tracker calls this with a state code. Codes 3 and 4 pass false and true to
   * the view's full-visibility listener, and 5 and 6 pass true and false to its visibility
   * listener, each with the view's sensor data. Every code, handled or not, then reaches the
   * superclass.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, BookLikeItem object) {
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
        // bind passes null for this listener, so whatever cases 3 and 4 call was not supplied by
        // this model.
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
      int visibleWidth, int visibleHeight, BookLikeItem object) {
    String name = object.getBook().getName();
    int id = object.getBook().getId();
    System.identityHashCode(object);
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleWidth, visibleHeight, object);
  }

  @Override
  public EpoxyModel<BookLikeItem> show() {
    super.show();
    return this;
  }

  @Override
  public EpoxyModel<BookLikeItem> show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EpoxyModel<BookLikeItem> hide() {
    super.hide();
    return this;
  }

  /**
   * The width fills the parent and the height wraps the content; margin params let the item carry
   * margins.
   */
  @Override
  public View buildView(ViewGroup parent) {
    BookLikeItem v = new BookLikeItem(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  /**
   * Runs after bind. It throws if the model's hash changed during bind, then lets the view act on
   * the fields that bind copied into it.
   */
  @Override
  public void handlePostBind(BookLikeItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    object.bind();
  }

  /**
   * Before binding, this checks that the hash recorded when the model was added still matches.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, BookLikeItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
        position);
  }

  /**
   * The item always spans the whole row; with a 3-span grid this returns 3.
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
   * Returns a fixed type instead of using the default, which would go through getDefaultLayout and
   * throw.
   */
  @Override
  public int getViewType() {
    return 0;
  }

  /**
   * Data fields are compared by value and listeners by presence only, so two models that differ
   * only in their non-null click handlers count as equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof BookLikeItemModel)) return false;
    if (!super.equals(o)) return false;

    BookLikeItemModel that = (BookLikeItemModel) o;

    if (book != null ? !book.equals(that.book) : that.book != null) {
      return false;
    }
    if (sensorData != null ? !sensorData.equals(that.sensorData) : that.sensorData != null) {
      return false;
    }
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    if ((tagListener == null) != (that.tagListener == null)) {
      return false;
    }
    if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
      return false;
    }
    return true;
  }

  /**
   * Follows the same fields as equals, with each listener counting as 1 or 0. For example, if
   * result is 10 before the listener step and a listener is set, that step gives 31*10+1 = 311.
   */
  @Override
  public int hashCode() {
    int result = HashesAndErrorTexts.hashChain(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    result = 31 * (result + (book != null ? book.hashCode() : 0));
    result = 31 * (result + (sensorData != null ? sensorData.hashCode() : 0)) + 0;
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + (tagListener != null ? 1 : 0);
    result = 31 * result + (visibleChangeListener != null ? 1 : 0);
    result = 31 * result + 0;
    return result;
  }

  @Override
  public String toString() {
    // realPos_Int is printed as a fixed 0, because this model keeps no position.
    return "BookLikeItemModel_{" +
        "book_Book=" + book +
        ", sensorData_ItemSensorData=" + sensorData +
        ", realPos_Int=0}" + super.toString();
  }

  /**
   * Clears the required flags too, so addTo throws again until book and sensorData are set anew.
   */
  @Override
  public EpoxyModel<BookLikeItem> reset() {
    requiredFlags.clear();
    book = null;
    sensorData = null;
    listener = null;
    tagListener = null;
    visibleChangeListener = null;
    super.reset();
    return this;
  }

  /**
   * The id overloads only narrow the return type for chaining; Epoxy assigns the id.
   */
  @Override
  public EpoxyModel<BookLikeItem> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EpoxyModel<BookLikeItem> id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public EpoxyModel<BookLikeItem> id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EpoxyModel<BookLikeItem> id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EpoxyModel<BookLikeItem> id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public EpoxyModel<BookLikeItem> id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * Aliases: book and itemSensorData also mark the required flags through the setters,
   * moreBtnClick sets tagListener, and clickListener sets listener.
   */
  public BookLikeItemModel book(@NonNull Book book) {
    return setBook(book);
  }

  public BookLikeItemModel itemSensorData(@NonNull ItemSensorData sensorData) {
    return setSensorData(sensorData);
  }

  public BookLikeItemModel moreBtnClick(Function2<? super String, ? super String, Unit> tagListener) {
    return setTagListener(tagListener);
  }

  public BookLikeItemModel clickListener(Function2<? super Book, ? super ItemSensorData, Unit> listener) {
    return setListener(listener);
  }

  public BookLikeItemModel visibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, Unit> visibleChangeListener) {
    return setVisibleChangeListener(visibleChangeListener);
  }
}
