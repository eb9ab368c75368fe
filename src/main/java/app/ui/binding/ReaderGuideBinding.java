/*
 * Binds a reader guide screen whose ConstraintLayout root is also its content layout. bind casts
 * the root first, then requires four guidelines (bottom, left, right, top) to exist under it. It
 * throws a NullPointerException naming the first absent one, and the guidelines themselves are not
 * stored.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.opomah.app.R;

public final class ReaderGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  public ReaderGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderGuideBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root of another type throws ClassCastException
    // rather than a missing-view error.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;
    int id;
    missingId: {
      // Guidelines are checked in the order bottom, left, right, top; if several are missing, only
      // the earliest in that order is reported.
      id = R.id.reader_guider_bottom;
      Guideline readerGuiderBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (readerGuiderBottom == null) {
        break missingId;
      }

      id = R.id.reader_guider_left;
      Guideline readerGuiderLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (readerGuiderLeft == null) {
        break missingId;
      }

      id = R.id.reader_guider_right;
      Guideline readerGuiderRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (readerGuiderRight == null) {
        break missingId;
      }

      id = R.id.reader_guider_top;
      Guideline readerGuiderTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (readerGuiderTop == null) {
        break missingId;
      }

      // The same object fills both fields, so rootView and contentLayout are always identical.
      return new ReaderGuideBinding(contentLayout, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
