/*
 * Describes one tag-list row as a full-width TagListItem built in code, carrying a required Book
 * and two optional callbacks. It follows the same cycle as the book-list row model. Setters call
 * onMutation, withBook marks the only required bit, and addTo rejects a model without a book. bind
 * copies values onto the view, and handlePostBind then calls bindBook. Unlike that model, it holds
 * no visibility listener and sets the view's one to null on a full bind. It passes
 * visibility-state changes and visibility updates straight to the view's handleAction and
 * logBinding.
 */
package app.framework.common.ui.home.tag;

import com.airbnb.epoxy.EpoxyViewHolder;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.HashesAndErrorTexts;
import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import app.model.Book;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TagListItemModel
    extends EpoxyModel<TagListItem>
    implements GeneratedModel<TagListItem> {
  /**
   * Required. withBook sets bit 0 together with the value, and addTo checks that bit.
   */
  @NonNull
  public Book book;

  public final BitSet requiredFieldsSet = new BitSet(5);

  /**
   * Passed to the view's setListener. Equality, hashing and diff-binding compare it only by
   * whether it is null.
   */
  public Function1<? super Book, Unit> listener_Function1 = null;

  public Function2<? super String, ? super String, Unit> flItemClick_Function2 = null;

  public TagListItemModel() {
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, @NonNull TagListItem object, int position) {
    // Catches changes made to the model after it was added, before binding uses them.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(@NonNull EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Only book is checked; both callbacks may stay null.
    if (!requiredFieldsSet.get(0)) {
      throw new IllegalStateException("A value is required for book");
    }
  }

  @Override
  public void handlePostBind(@NonNull final TagListItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Called after bind, so bindBook renders with the book just assigned.
    object.bindBook();
  }

  @Override
  public void bind(@NonNull TagListItem object) {
    super.bind(object);
    // The view's visibility listener is cleared on each full bind because this model has no value
    // to give it.
    object.setVisibleChangeListener(null);
    object.setFlItemClick(flItemClick_Function2);
    object.book = book;
    object.setListener(listener_Function1);
  }

  @NonNull
  @Override
  public View buildView(@NonNull ViewGroup parent) {
    TagListItem view = new TagListItem(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, @NonNull TagListItem object) {
    // The state is handed to the view unchanged, and the base handling still runs afterward.
    object.handleAction(visibilityState);
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, @NonNull TagListItem object) {
    object.logBinding();
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * @param key The string id of this model
   * @return This Builder object to be used for method chaining.
   */
  public TagListItemModel withId(@NonNull String key) {
    super.id(key);
    return this;
  }

  /**
   * @param p0 A value for {@link app.framework.common.ui.home.tag.TagListItem#book field
   * }
   * @return This Builder object to be used for method chaining.
   */
  public TagListItemModel withBook(@NonNull Book p0) {
    // Bit 0 is set before onMutation and the assignment, so addTo accepts the model from here on.
    this.requiredFieldsSet.set(0);
    onMutation();
    this.book = p0;
    return this;
  }

  /**
   * @param p0 A value for {@link TagListItem#setListener}
   * @return This Builder object to be used for method chaining.
   */
  public TagListItemModel withListener(Function1<? super Book, Unit> p0) {
    onMutation();
    this.listener_Function1 = p0;
    return this;
  }

  /**
   * @param p0 A value for {@link TagListItem#setFlItemClick}
   * @return This Builder object to be used for method chaining.
   */
  public TagListItemModel withFlItemClick(Function2<? super String, ? super String, Unit> p0) {
    onMutation();
    this.flItemClick_Function2 = p0;
    return this;
  }

  @Override
  public void unbind(@NonNull TagListItem object) {
    super.unbind(object);
    // Clears the callbacks. The book stays on the view until the next bind.
    object.setListener(null);
    object.setVisibleChangeListener(null);
    object.setFlItemClick(null);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof TagListItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TagListItemModel that = (TagListItemModel) o;
    if ((book != null ? !book.equals(that.book) : that.book != null)) {
      return false;
    }
    // Callbacks count only by presence, not by which lambda is held.
    if ((listener_Function1 == null) != (that.listener_Function1 == null)) {
      return false;
    }
    if ((flItemClick_Function2 == null) != (that.flItemClick_Function2 == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = HashesAndErrorTexts.hashChain(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    // realPos is always 0
    result = (result + (book != null ? book.hashCode() : 0)) * 31 + 0;
    result = result * 31 + (listener_Function1 != null ? 1 : 0);
    // A constant 0 step sits between the two callback flags. It takes part in the hash but reads
    // no field.
    result = result * 31 + 0;
    result = result * 31 + (flItemClick_Function2 != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TagListItemModel_{"
        + "book_SearchBook=" + book + ", "
        + "realPos_Int=" + 0 + "}"
        + super.toString();
  }

  @Override
  public EpoxyModel reset() {
    // After reset, withBook must be called again or addTo throws.
    requiredFieldsSet.clear();
    this.book = null;
    this.listener_Function1 = null;
    flItemClick_Function2 = null;
    super.reset();
    return this;
  }

  @Override
  public int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getViewType() {
    return 0;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Full width: a 4-span grid gives 4.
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
  public void bind(@NonNull TagListItem object, @NonNull EpoxyModel<?> previousModel) {
    // Without a previous model of this class, all values are written, as in bind(object).
    if (!(previousModel instanceof TagListItemModel)) {
      super.bind(object);
      object.setVisibleChangeListener(null);
      object.setFlItemClick(this.flItemClick_Function2);
      object.book = book;
      object.setListener(this.listener_Function1);
      return;
    }
    TagListItemModel that = (TagListItemModel) previousModel;
    super.bind(object);
    // With one, a callback is re-set only when its null-ness differs from the previous model's,
    // and book only when the two are not equal. The visibility listener is not touched on this
    // path.
    if ((flItemClick_Function2 == null) != (that.flItemClick_Function2 == null)) {
      object.setFlItemClick(this.flItemClick_Function2);
    }
    if ((book != null ? !book.equals(that.book) : that.book != null)) {
      object.book = book;
    }
    if ((listener_Function1 == null) != (that.listener_Function1 == null)) {
      object.setListener(this.listener_Function1);
    }
  }

  public TagListItemModel id(@NonNull String key) {
    // String ids go through withId, so chaining keeps the TagListItemModel type.
    return withId(key);
  }
}
