/*
 * Holds typed references to the views of a report dialog whose root is a NestedScrollView, so
 * callers look each view up only once. The static bind method searches the given root for eleven
 * ids in a fixed order, stops at the first one absent and throws with that id's resource name.
 * Otherwise it keeps five of the found children plus the root. The constructor only stores its
 * arguments, and getRoot hands back the scroll view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opomah.app.R;

public final class BookReportDialogBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView bookReportButton;

  @NonNull
  public final AppCompatImageView bookReportClose;

  /**
   * The radio group is kept, while its five radio buttons are only checked for presence in bind
   * and then dropped, so callers reach those buttons only through this group.
   */
  @NonNull
  public final RadioGroup bookReportType;

  @NonNull
  public final AppCompatTextView reportDiaOtherEmail;

  @NonNull
  public final AppCompatTextView reportDiaOtherIssues;

  public BookReportDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView bookReportButton, @NonNull AppCompatImageView bookReportClose,
      @NonNull RadioGroup bookReportType, @NonNull AppCompatTextView reportDiaOtherEmail,
      @NonNull AppCompatTextView reportDiaOtherIssues) {
    this.rootView = rootView;
    this.bookReportButton = bookReportButton;
    this.bookReportClose = bookReportClose;
    this.bookReportType = bookReportType;
    this.reportDiaOtherEmail = reportDiaOtherEmail;
    this.reportDiaOtherIssues = reportDiaOtherIssues;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookReportDialogBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the code after the block can still read the last
    // id tried; each failed lookup breaks out with id naming the absent view.
    int id;
    missingId: {
      id = R.id.book_report_button;
      TextView bookReportButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookReportButton == null) {
        break missingId;
      }

      id = R.id.book_report_close;
      AppCompatImageView bookReportClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (bookReportClose == null) {
        break missingId;
      }

      // The title is required: a layout without it fails here, even though the found view is not
      // passed to the constructor.
      id = R.id.book_report_title;
      AppCompatTextView bookReportTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bookReportTitle == null) {
        break missingId;
      }

      id = R.id.book_report_type;
      RadioGroup bookReportType = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (bookReportType == null) {
        break missingId;
      }

      // The five radio buttons are checked in order from type1 to type5; if type2 and type4 are
      // both absent, the exception names type2 because the block exits at the first miss.
      id = R.id.book_report_type1;
      RadioButton bookReportType1 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (bookReportType1 == null) {
        break missingId;
      }

      id = R.id.book_report_type2;
      RadioButton bookReportType2 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (bookReportType2 == null) {
        break missingId;
      }

      id = R.id.book_report_type3;
      RadioButton bookReportType3 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (bookReportType3 == null) {
        break missingId;
      }

      id = R.id.book_report_type4;
      RadioButton bookReportType4 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (bookReportType4 == null) {
        break missingId;
      }

      id = R.id.book_report_type5;
      RadioButton bookReportType5 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (bookReportType5 == null) {
        break missingId;
      }

      id = R.id.report_dia_other_email;
      AppCompatTextView reportDiaOtherEmail = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (reportDiaOtherEmail == null) {
        break missingId;
      }

      id = R.id.report_dia_other_issues;
      AppCompatTextView reportDiaOtherIssues = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (reportDiaOtherIssues == null) {
        break missingId;
      }

      // The cast assumes the root is a NestedScrollView; any other root type throws
      // ClassCastException here, after every child was found.
      return new BookReportDialogBinding((NestedScrollView) rootView, bookReportButton,
          bookReportClose, bookReportType, reportDiaOtherEmail, reportDiaOtherIssues);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
