/*
 * Wraps an inflated layout whose root is a ConstraintLayout and exposes its latest-chapter text
 * view. bind checks that two child ids exist and, if one is absent, throws a NullPointerException
 * naming the first missing one. Otherwise it builds the binding through the constructor, and
 * getRoot hands back the same root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.opomah.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BookDetailChapterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView latestChapterView;

  public BookDetailChapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView latestChapterView) {
    this.rootView = rootView;
    this.latestChapterView = latestChapterView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailChapterBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root of another type fails with ClassCastException
    // rather than with the missing-id error.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.book_detail_latest_chapter;
      TextView bookDetailLatestChapter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookDetailLatestChapter == null) {
        break missingId;
      }

      // This view must exist for bind to succeed, yet it is not kept in any field.
      id = R.id.detail_index_title_tv;
      TextView detailIndexTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailIndexTitleTv == null) {
        break missingId;
      }

      return new BookDetailChapterBinding(rootLayout, bookDetailLatestChapter);
    }
    // id still holds the id whose lookup came back null, so the message names the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
