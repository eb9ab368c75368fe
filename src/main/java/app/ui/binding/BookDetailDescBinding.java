/*
 * Binds a book-description layout whose root is a ConstraintLayout. bind looks up each required
 * child by resource id and throws if any is absent; otherwise it wraps the root, the
 * FolderTextView and the arrow ImageView in a holder, and getRoot returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.ui.bookdetail.FolderTextView;

import com.opomah.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BookDetailDescBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final FolderTextView descText;

  @NonNull public final ImageView descArrow;

  public BookDetailDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull FolderTextView descText, @NonNull ImageView descArrow) {
    this.rootView = rootView;
    this.descText = descText;
    this.descArrow = descArrow;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailDescBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before searching, so a break leaves id naming the first view
    // not found; lookups run in this order and stop at the first miss.
    missingId: {
      id = R.id.book_detail_desc;
      FolderTextView descText = (FolderTextView) ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.book_detail_desc_arrow;
      ImageView descArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (descArrow == null) {
        break missingId;
      }

      // The container and title must exist for bind to succeed, though only the text and arrow
      // reach the constructor.
      id = R.id.book_detail_desc_ctl;
      ConstraintLayout bookDetailDescCtl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bookDetailDescCtl == null) {
        break missingId;
      }

      id = R.id.book_detail_desc_title;
      TextView bookDetailDescTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookDetailDescTitle == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root of another type throws
      // ClassCastException here.
      return new BookDetailDescBinding((ConstraintLayout) rootView, descText, descArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
