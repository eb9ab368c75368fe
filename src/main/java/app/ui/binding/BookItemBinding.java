/*
 * Holds typed references to the views of a book list item whose root is a ConstraintLayout: a
 * cover image, the title, class, serial-status, latest-reading and read-now texts, and five
 * IconTextView actions. The static bind method looks up each child by resource id. It calls the
 * constructor only after all eleven are found, so a binding that comes from bind never holds a
 * null field. getRoot returns the same object that bind received.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.opomah.app.R;

import elritix.io.component.widget.IconTextView;

public final class BookItemBinding implements ViewBinding {
  /**
   * The bound view itself, cast to ConstraintLayout in bind; getRoot returns it unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IconTextView actionCatelog;

  @NonNull
  public final IconTextView actionDelete;

  @NonNull
  public final IconTextView actionDetail;

  @NonNull
  public final IconTextView actionMoveOut;

  @NonNull
  public final IconTextView actionMoveTo;

  @NonNull
  public final TextView bookClass;

  @NonNull
  public final ShapeableImageView bookCover;

  @NonNull
  public final TextView bookLatestReading;

  @NonNull
  public final TextView bookSerialStatus;

  @NonNull
  public final TextView bookTitle;

  @NonNull
  public final TextView readNow;

  /**
   * Stores its arguments as given with no checks of its own; the presence checks live in bind.
   */
  public BookItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconTextView actionCatelog, @NonNull IconTextView actionDelete,
      @NonNull IconTextView actionDetail, @NonNull IconTextView actionMoveOut,
      @NonNull IconTextView actionMoveTo, @NonNull TextView bookClass,
      @NonNull ShapeableImageView bookCover, @NonNull TextView bookLatestReading,
      @NonNull TextView bookSerialStatus, @NonNull TextView bookTitle, @NonNull TextView readNow) {
    this.rootView = rootView;
    this.actionCatelog = actionCatelog;
    this.actionDelete = actionDelete;
    this.actionDetail = actionDetail;
    this.actionMoveOut = actionMoveOut;
    this.actionMoveTo = actionMoveTo;
    this.bookClass = bookClass;
    this.bookCover = bookCover;
    this.bookLatestReading = bookLatestReading;
    this.bookSerialStatus = bookSerialStatus;
    this.bookTitle = bookTitle;
    this.readNow = readNow;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still names the lookup
    // that failed. Each step sets id before searching, so the error message matches the view that
    // is actually absent.
    int id;
    missingId: {
      id = R.id.action_book_catelog;
      // findChildViewById searches beneath rootView for the id. If the layout puts a different
      // view type under this id, the cast throws ClassCastException rather than producing null.
      IconTextView actionCatelog = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionCatelog == null) {
        break missingId;
      }

      id = R.id.action_book_delete;
      IconTextView actionDelete = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionDelete == null) {
        break missingId;
      }

      id = R.id.action_book_detail;
      IconTextView actionDetail = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionDetail == null) {
        break missingId;
      }

      id = R.id.action_book_move_out;
      IconTextView actionMoveOut = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionMoveOut == null) {
        break missingId;
      }

      id = R.id.action_book_move_to;
      IconTextView actionMoveTo = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionMoveTo == null) {
        break missingId;
      }

      id = R.id.book_class;
      TextView bookClass = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookClass == null) {
        break missingId;
      }

      id = R.id.book_cover;
      ShapeableImageView bookCover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.book_latest_reading;
      TextView bookLatestReading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookLatestReading == null) {
        break missingId;
      }

      id = R.id.book_serial_status;
      TextView bookSerialStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookSerialStatus == null) {
        break missingId;
      }

      id = R.id.book_title;
      TextView bookTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookTitle == null) {
        break missingId;
      }

      id = R.id.read_now;
      TextView readNow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (readNow == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; rootView itself must be a ConstraintLayout
      // or this cast throws.
      return new BookItemBinding((ConstraintLayout) rootView, actionCatelog, actionDelete,
          actionDetail, actionMoveOut, actionMoveTo, bookClass, bookCover, bookLatestReading,
          bookSerialStatus, bookTitle, readNow);
    }
    // For example, if book_cover is absent, the break after its lookup leaves id at
    // R.id.book_cover, and the message is "Missing required view with ID: " followed by that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
