/*
 * Holds typed references to the views of a book detail info layout whose root is a LinearLayout.
 * The static bind method searches below the given root for each required child by id, in a fixed
 * order. If every child is found it builds an instance whose fields point at them; otherwise it
 * throws, naming the first id it could not find. Callers bind first, then read the fields or call
 * getRoot to reach the root itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.opomah.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once in the constructor, so an instance keeps pointing at the views
 * that existed when it was built.
 */
public final class BookDetailInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView ageInfo;

  @NonNull
  public final TextView copyrightAuthor;

  @NonNull
  public final LinearLayoutCompat detailBottomReportView;

  @NonNull
  public final TextView publishInfo;

  @NonNull
  public final TextView tvOriginDes;

  @NonNull
  public final TextView wordInfo;

  public BookDetailInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView ageInfo,
      @NonNull TextView copyrightAuthor,
      @NonNull LinearLayoutCompat detailBottomReportView, @NonNull TextView publishInfo,
      @NonNull TextView tvOriginDes, @NonNull TextView wordInfo) {
    this.rootView = rootView;
    this.ageInfo = ageInfo;
    this.copyrightAuthor = copyrightAuthor;
    this.detailBottomReportView = detailBottomReportView;
    this.publishInfo = publishInfo;
    this.tvOriginDes = tvOriginDes;
    this.wordInfo = wordInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and reports the first one missing.
    int id;
    // Any failed lookup leaves this labeled block at once. id is reassigned just before each
    // search, so when the block is left it holds the id of the lookup that failed.
    missingId: {
      id = R.id.age_info;
      TextView ageInfo = ViewBindings.findChildViewById(rootView, id);
      if (ageInfo == null) {
        break missingId;
      }

      id = R.id.copyright_author;
      TextView copyrightAuthor = ViewBindings.findChildViewById(rootView, id);
      if (copyrightAuthor == null) {
        break missingId;
      }

      id = R.id.detail_bottom_report_view;
      LinearLayoutCompat detailBottomReportView = ViewBindings.findChildViewById(rootView, id);
      if (detailBottomReportView == null) {
        break missingId;
      }

      // bind fails if the detail_copyright_info ConstraintLayout is absent, even though the
      // constructor takes no argument for it.
      id = R.id.detail_copyright_info;
      ConstraintLayout detailCopyrightInfo = ViewBindings.findChildViewById(rootView, id);
      if (detailCopyrightInfo == null) {
        break missingId;
      }

      id = R.id.publish_info;
      TextView publishInfo = ViewBindings.findChildViewById(rootView, id);
      if (publishInfo == null) {
        break missingId;
      }

      id = R.id.tv_origin_des;
      TextView tvOriginDes = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginDes == null) {
        break missingId;
      }

      id = R.id.word_info;
      TextView wordInfo = ViewBindings.findChildViewById(rootView, id);
      if (wordInfo == null) {
        break missingId;
      }

      // The cast runs only after every lookup has passed. A root of another type therefore raises
      // ClassCastException rather than a missing-view error.
      return new BookDetailInfoBinding((LinearLayout) rootView, ageInfo, copyrightAuthor,
          detailBottomReportView, publishInfo, tvOriginDes, wordInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
