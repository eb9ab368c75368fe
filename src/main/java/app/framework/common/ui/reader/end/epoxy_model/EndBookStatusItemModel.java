/*
 * Describes one full-width row, built in code rather than inflated, that passes a book, its
 * last-page info and an optional callback to an EndBookStatusItem view in an Epoxy list. The
 * chained setters record each assignment in assignedFlags and call onMutation, and addTo rejects
 * the model if book or lastPageBookInfo was never set. Epoxy runs handlePreBind, then one of the
 * bind methods to copy fields onto the view, then handlePostBind, which calls updateStatus once
 * the fields are in place. equals, hashCode and the diffing bind compare both data fields by value
 * but the listener only by whether it is set.
 */
package app.framework.common.ui.reader.end.epoxy_model;

import android.view.View;
import android.view.ViewGroup;

import androidx.activity.HashesAndErrorTexts;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model.Book;
import app.model.LastPageBookInfo;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EndBookStatusItemModel extends EpoxyModel<EndBookStatusItem>
    implements GeneratedModel<EndBookStatusItem> {
  // Bit 0: lastPageBookInfo assigned, bit 1: book assigned.
  public final BitSet assignedFlags = new BitSet(3);
  /**
   * Both data fields stay null until their setter runs, and return to null on reset; addTo throws
   * while the matching flag bit is clear.
   */
  @NonNull
  public LastPageBookInfo lastPageBookInfo;
  @NonNull
  public Book book;
  /**
   * Optional; null is a valid value. Only whether it is set, not which function it is, counts in
   * equals, hashCode and the diffing bind.
   */
  public Function0<Unit> listener = null;

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    // Views for this model come only from buildView, so there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @NonNull
  @Override
  public View buildView(@NonNull ViewGroup parent) {
    // The row fills the parent's width and takes its height from its content; margin params let
    // the parent apply margins.
    EndBookStatusItem v = new EndBookStatusItem(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePostBind(@NonNull EndBookStatusItem endBookStatusItem, int i) {
    // Runs after the bind method has copied book, listener and lastPageBookInfo, so updateStatus
    // sees the current values.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    endBookStatusItem.updateStatus();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, @NonNull EndBookStatusItem endBookStatusItem, int i) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
  }

  public EndBookStatusItemModel setBook(@NonNull Book book) {
    // The flag and onMutation come before the store, so if onMutation throws for a model already
    // added to a controller, the flag is set but book keeps its old value.
    this.assignedFlags.set(1);
    onMutation();
    this.book = book;
    return this;
  }

  public EndBookStatusItemModel endBookStatusItem() {
    // Fixed string id, so two of these models in one controller would share an id.
    super.id("endBookStatusItem");
    return this;
  }

  public EndBookStatusItemModel setLastPageBookInfo(@NonNull LastPageBookInfo lastPageBookInfo) {
    this.assignedFlags.set(0);
    onMutation();
    this.lastPageBookInfo = lastPageBookInfo;
    return this;
  }

  public EndBookStatusItemModel setListener(Function0<Unit> listener) {
    // No flag is set because the listener is optional and addTo never checks it.
    onMutation();
    this.listener = listener;
    return this;
  }

  @Override
  public void addTo(@NonNull EpoxyController controller) {
    // The model is added first and the required-field checks follow, so a missing field throws
    // after the add; book is checked first, so with both unset the message names book.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!this.assignedFlags.get(1)) {
      throw new IllegalStateException("A value is required for book");
    }
    if (!this.assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for lastPageBookInfo");
    }
  }

  @Override
  public void bind(@NonNull EndBookStatusItem endBookStatusItem) {
    // Copies all three fields with no comparison; used on first bind and when the previous model
    // is of another type.
    super.bind(endBookStatusItem);
    endBookStatusItem.book = book;
    endBookStatusItem.setListener(listener);
    endBookStatusItem.lastPageBookInfo = lastPageBookInfo;
  }

  @Override
  public void bind(@NonNull EndBookStatusItem endBookStatusItem, @NonNull EpoxyModel<?> previousModel) {
    // A previous model of another type gives nothing to diff against, so every field is copied.
    if (!(previousModel instanceof EndBookStatusItemModel)) {
      bind(endBookStatusItem);
      return;
    }
    EndBookStatusItemModel that = (EndBookStatusItemModel) previousModel;
    super.bind(endBookStatusItem);
    // Null-safe comparison: previous null and current non-null copies book, both null skips, and
    // equal books skip the write.
    if ((book != null ? !book.equals(that.book) : that.book != null)) {
      endBookStatusItem.book = book;
    }
    // Compared only by null-ness, as in equals, so a non-null listener replacing another non-null
    // listener is not passed to the view here.
    if ((this.listener == null) != (that.listener == null)) {
      endBookStatusItem.setListener(listener);
    }
    if ((this.lastPageBookInfo != null ? !this.lastPageBookInfo.equals(that.lastPageBookInfo) : that.lastPageBookInfo != null)) {
      endBookStatusItem.lastPageBookInfo = lastPageBookInfo;
    }
  }

  @Override
  public void unbind(@NonNull EndBookStatusItem endBookStatusItem) {
    super.unbind(endBookStatusItem);
    // Detaches the callback from the view; book and lastPageBookInfo stay on the view until the
    // next bind overwrites them.
    endBookStatusItem.setListener(null);
  }

  @Override
  public EpoxyModel<EndBookStatusItem> layout(@LayoutRes int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public EpoxyModel<EndBookStatusItem> spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Takes every span, e.g. 3 of 3 in a three-column grid, so the row is always full width.
    return totalSpanCount;
  }

  @Override
  public int getViewType() {
    // Returns 0 rather than a layout id, since this model has no layout resource.
    return 0;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, @NonNull EndBookStatusItem endBookStatusItemView) {
    super.onVisibilityStateChanged(visibilityState, endBookStatusItemView);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, @NonNull EndBookStatusItem endBookStatusItemView) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, endBookStatusItemView);
  }

  @Override
  public EpoxyModel<EndBookStatusItem> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EpoxyModel<EndBookStatusItem> id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EpoxyModel<EndBookStatusItem> id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EpoxyModel<EndBookStatusItem> id(@Nullable CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public EpoxyModel<EndBookStatusItem> id(@Nullable CharSequence key, @Nullable CharSequence... keys) {
    super.id(key, keys);
    return this;
  }

  @Override
  public EpoxyModel<EndBookStatusItem> id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public EpoxyModel<EndBookStatusItem> show() {
    super.show();
    return this;
  }

  @Override
  public EpoxyModel<EndBookStatusItem> show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EpoxyModel<EndBookStatusItem> hide() {
    super.hide();
    return this;
  }

  @Override
  public EpoxyModel<EndBookStatusItem> reset() {
    // Clearing the flags makes addTo throw again until book and lastPageBookInfo are set anew.
    this.assignedFlags.clear();
    lastPageBookInfo = null;
    book = null;
    listener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof EndBookStatusItemModel)) return false;
    // The base check covers Epoxy's own state such as the id; the fields below are compared only
    // after it passes.
    if (!super.equals(o)) return false;
    EndBookStatusItemModel that = (EndBookStatusItemModel) o;
    if ((lastPageBookInfo != null ? !lastPageBookInfo.equals(that.lastPageBookInfo) : that.lastPageBookInfo != null)) {
      return false;
    }
    if ((book != null ? !book.equals(that.book) : that.book != null)) {
      return false;
    }
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Fields are folded onto the chained seed R: the first is added, later ones multiply by 31.
    // With info hash 5, book hash 7 and a listener set, the result is 31*(31*(R+5)+7)+1.
    int result = HashesAndErrorTexts.hashChain(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    result = result + (lastPageBookInfo != null ? lastPageBookInfo.hashCode() : 0);
    result = 31 * result + (book != null ? book.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The listener is left out; the base model's string is appended after the closing brace.
    return "EndBookStatusItemModel_{" +
        "lastPageBookInfo_LastPageBookInfo=" + lastPageBookInfo +
        ", book_Book=" + book +
        "}" + super.toString();
  }
}
