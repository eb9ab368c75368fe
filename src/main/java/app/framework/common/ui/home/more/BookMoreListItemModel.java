/*
 * Describes one row of the book list as a full-width BookMoreListItem built in code. Each row
 * carries a required Book and ItemSensorData plus three optional callbacks. Setters record changes
 * through onMutation and mark required fields in requiredFieldsSet, and addTo refuses a model
 * whose book or sensorData was never set. Binding copies the data onto the view: every value when
 * there is no comparable previous model, otherwise only the values that differ. handlePostBind
 * then has the view render through bindBook. Visibility states 5 and 6 are forwarded to the view's
 * visibility listener, and unbind clears the callbacks again.
 */
package app.framework.common.ui.home.more;

import com.airbnb.epoxy.EpoxyViewHolder;
import app.function.FullVisibleChangeListener;

import android.view.View;
import android.view.ViewGroup;

import androidx.activity.HashesAndErrorTexts;
import androidx.annotation.NonNull;

import app.framework.common.ui.home.ItemSensorData;

import app.model.Book;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BookMoreListItemModel
    extends EpoxyModel<BookMoreListItem>
    implements GeneratedModel<BookMoreListItem> {
  /**
   * Required. The book() setter is what also marks bit 0, so assigning this field directly still
   * leaves addTo failing.
   */
  @NonNull
  public Book book;

  @NonNull
  public ItemSensorData sensorData;

  /**
   * Bit 0 marks book as set and bit 1 marks sensorData; addTo throws unless both are set.
   */
  public final BitSet requiredFieldsSet = new BitSet(6);

  /**
   * Handed to the view's setListener on bind. Equality, hashing and diff-binding look only at
   * whether it is null.
   */
  public Function2<? super Book, ? super ItemSensorData, Unit> listener_Function2 = null;

  /**
   * Forwarded to the view. onVisibilityStateChanged later reads it back from the view to report
   * states 5 and 6.
   */
  public FullVisibleChangeListener<? super Boolean, ? super Book, ? super ItemSensorData, Unit> visibleChangeListener_FullVisibleChangeListener = null;

  public Function1<? super String, Unit> flItemClick_Function1 = null;

  public BookMoreListItemModel() {
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, @NonNull BookMoreListItem object, int position) {
    // Runs before each bind, so a model changed after being added is caught before its values
    // reach the view.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(@NonNull EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // These checks come after super.addTo and the debug validation. A missing book or sensorData
    // therefore surfaces as an IllegalStateException when the model is added to the controller,
    // not later at bind time.
    if (!requiredFieldsSet.get(0)) {
      throw new IllegalStateException("A value is required for book");
    }
    if (!requiredFieldsSet.get(1)) {
      throw new IllegalStateException("A value is required for sensorData");
    }
  }

  @Override
  public void handlePostBind(@NonNull final BookMoreListItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // bindBook runs after bind has copied book and sensorData onto the view, so it sees this
    // model's values.
    object.bindBook();
  }

  @Override
  public void bind(@NonNull BookMoreListItem object) {
    super.bind(object);
    object.setMFlItemClick(flItemClick_Function1);
    object.setVisibleChangeListener(visibleChangeListener_FullVisibleChangeListener);
    // book and sensorData go straight onto the view's public fields, while the callbacks go
    // through setters.
    object.book = book;
    object.sensorData = sensorData;
    object.setListener(listener_Function2);
  }

  @NonNull
  @Override
  public View buildView(@NonNull ViewGroup parent) {
    BookMoreListItem view = new BookMoreListItem(parent.getContext());
    // Rows fill the parent's width and size their height to their content.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, @NonNull BookMoreListItem object) {
    switch (visibilityState) {
      case 0: {
        String title = object.getBook().getTitle();
        break;
      }

      case 1: {
        String title = object.getBook().getTitle();
        break;
      }

      case 2: {
        String title = object.getBook().getTitle();
        break;
      }

      case 3: {
        String title = object.getBook().getTitle();
        break;
      }

      case 4: {
        String title = object.getBook().getTitle();
        break;
      }

      // States 5 and 6 are reported to the item's visibility listener.
      case 5: {
        // The listener is read from the view rather than from this model, so nothing is reported
        // after unbind has set it to null. State 5 passes TRUE and state 6 passes FALSE, together
        // with the bound book and sensor data.
        FullVisibleChangeListener listener = object.getVisibleChangeListener();
        if (listener != null) {
          listener.invoke(Boolean.TRUE, object.getBook(), object.getSensorData());
        }
        String title = object.getBook().getTitle();
        break;
      }

      case 6: {
        FullVisibleChangeListener listener = object.getVisibleChangeListener();
        if (listener != null) {
          listener.invoke(Boolean.FALSE, object.getBook(), object.getSensorData());
        }
        String title = object.getBook().getTitle();
        break;
      }

      default: {
        break;
      }

    }
    // The base handling runs for every state, including the ones the switch ignores.
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, @NonNull BookMoreListItem object) {
    // getBook() is dereferenced here, so this expects a view that has already been bound with a
    // book.
    String title = object.getBook().getTitle();
    System.identityHashCode(object);
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * @param key The string id of this model
   * @return This Builder object to be used for method chaining.
   */
  public BookMoreListItemModel withId(@NonNull String key) {
    super.id(key);
    return this;
  }

  /**
   * @param p0 A value for {@link BookMoreListItem#setMFlItemClick}
   * @return This Builder object to be used for method chaining.
   */
  public BookMoreListItemModel withFlItemClick(Function1<? super String, Unit> p0) {
    // onMutation is called before the field changes, which lets the base class detect writes made
    // after the model was added.
    onMutation();
    this.flItemClick_Function1 = p0;
    return this;
  }

  /**
   * @param p0 A value for {@link BookMoreListItem#visibleChangeListener field
   * }
   * @return This Builder object to be used for method chaining.
   */
  public BookMoreListItemModel withVisibleChangeListener(
      FullVisibleChangeListener<? super Boolean, ? super Book, ? super ItemSensorData, Unit> p0) {
    onMutation();
    this.visibleChangeListener_FullVisibleChangeListener = p0;
    return this;
  }

  @Override
  public void unbind(@NonNull BookMoreListItem object) {
    super.unbind(object);
    // Only the callbacks are cleared. book and sensorData stay on the view until the next bind
    // overwrites them.
    object.setListener(null);
    object.setVisibleChangeListener(null);
    object.setMFlItemClick(null);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof BookMoreListItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    BookMoreListItemModel that = (BookMoreListItemModel) o;
    // Book and ItemSensorData are compared with equals, treating two nulls as equal.
    if ((book != null ? !book.equals(that.book) : that.book != null)) {
      return false;
    }
    if ((sensorData != null ? !sensorData.equals(that.sensorData) : that.sensorData != null)) {
      return false;
    }
    // Callbacks count only by presence. Two models holding different non-null lambdas are equal,
    // so a new lambda alone is not seen as a change.
    if ((listener_Function2 == null) != (that.listener_Function2 == null)) {
      return false;
    }
    if ((visibleChangeListener_FullVisibleChangeListener == null) != (that.visibleChangeListener_FullVisibleChangeListener == null)) {
      return false;
    }
    if ((flItemClick_Function1 == null) != (that.flItemClick_Function1 == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = HashesAndErrorTexts.hashChain(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    result = (result + (book != null ? book.hashCode() : 0)) * 31;
    // realPos is always 0
    result = (result + (sensorData != null ? sensorData.hashCode() : 0)) * 31 + 0;
    // Each callback adds 1 when set and 0 when null, matching equals, which ignores which lambda
    // is held.
    result = result * 31 + (listener_Function2 != null ? 1 : 0);
    result = result * 31 + (visibleChangeListener_FullVisibleChangeListener != null ? 1 : 0);
    result = result * 31 + (flItemClick_Function1 != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BookMoreListItemModel_{"
        + "book_Book=" + book + ", "
        + "sensorData_ItemSensorData=" + sensorData + ", "
        + "realPos_Int=" + 0 + "}"
        + super.toString();
  }

  @Override
  public EpoxyModel reset() {
    // Clearing the bits means the model must be given book and sensorData again before addTo
    // accepts it.
    requiredFieldsSet.clear();
    this.book = null;
    this.sensorData = null;
    this.listener_Function2 = null;
    visibleChangeListener_FullVisibleChangeListener = null;
    flItemClick_Function1 = null;
    super.reset();
    return this;
  }

  @Override
  public int getDefaultLayout() {
    // The view comes from buildView, so there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getViewType() {
    return 0;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row spans the whole grid width: with 3 spans it returns 3.
    return totalSpanCount;
  }

  @Override
  public EpoxyModel hide() {
    super.hide();
    return this;
  }

  @Override
  public EpoxyModel show() {
    super.show();
    return this;
  }

  @Override
  public EpoxyModel id(long arg0) {
    super.id(arg0);
    return this;
  }

  @Override
  public EpoxyModel id(CharSequence arg0) {
    super.id(arg0);
    return this;
  }

  @Override
  public EpoxyModel layout(int arg0) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback arg0) {
    super.spanSizeOverride(arg0);
    return this;
  }

  @Override
  public EpoxyModel show(boolean arg0) {
    super.show(arg0);
    return this;
  }

  @Override
  public EpoxyModel id(long arg0, long arg1) {
    super.id(arg0, arg1);
    return this;
  }

  @Override
  public EpoxyModel id(CharSequence arg0, long arg1) {
    super.id(arg0, arg1);
    return this;
  }

  @Override
  public EpoxyModel id(CharSequence arg0, CharSequence... arg1) {
    super.id(arg0, arg1);
    return this;
  }

  @Override
  public EpoxyModel id(Number... arg0) {
    super.id(arg0);
    return this;
  }

  @Override
  public void bind(@NonNull BookMoreListItem object, @NonNull EpoxyModel<?> previousModel) {
    // A previous model of another class gives nothing to compare against, so every value is pushed
    // to the view as in bind(object).
    if (!(previousModel instanceof BookMoreListItemModel)) {
      super.bind(object);
      object.setMFlItemClick(this.flItemClick_Function1);
      object.setVisibleChangeListener(this.visibleChangeListener_FullVisibleChangeListener);
      object.book = book;
      object.sensorData = this.sensorData;
      object.setListener(this.listener_Function2);
      return;
    }
    BookMoreListItemModel that = (BookMoreListItemModel) previousModel;
    super.bind(object);
    // Otherwise only differing values are pushed. A callback is re-set only when one of the two
    // models holds null and the other does not. For example, a previous null with a current
    // listener pushes the current one.
    if ((flItemClick_Function1 == null) != (that.flItemClick_Function1 == null)) {
      object.setMFlItemClick(this.flItemClick_Function1);
    }
    if ((visibleChangeListener_FullVisibleChangeListener == null) != (that.visibleChangeListener_FullVisibleChangeListener == null)) {
      object.setVisibleChangeListener(this.visibleChangeListener_FullVisibleChangeListener);
    }
    if ((book != null ? !book.equals(that.book) : that.book != null)) {
      object.book = book;
    }
    if ((sensorData != null ? !sensorData.equals(that.sensorData) : that.sensorData != null)) {
      object.sensorData = this.sensorData;
    }
    if ((listener_Function2 == null) != (that.listener_Function2 == null)) {
      object.setListener(this.listener_Function2);
    }
  }

  /**
   * Marks bit 0 so that addTo accepts the model. onMutation runs before the assignment.
   */
  public BookMoreListItemModel book(@NonNull Book book) {
    requiredFieldsSet.set(0);
    onMutation();
    this.book = book;
    return this;
  }

  public BookMoreListItemModel sensorData(@NonNull ItemSensorData sensorData) {
    requiredFieldsSet.set(1);
    onMutation();
    this.sensorData = sensorData;
    return this;
  }

  public BookMoreListItemModel listener(Function2<? super Book, ? super ItemSensorData, Unit> listener) {
    onMutation();
    this.listener_Function2 = listener;
    return this;
  }

  /**
   * Same as withFlItemClick. visibleChangeListener below likewise delegates to its with-method.
   */
  public BookMoreListItemModel flItemClick(Function1<? super String, Unit> flItemClick) {
    return withFlItemClick(flItemClick);
  }

  public BookMoreListItemModel visibleChangeListener(
      FullVisibleChangeListener<? super Boolean, ? super Book, ? super ItemSensorData, Unit> visibleChangeListener) {
    return withVisibleChangeListener(visibleChangeListener);
  }
}
