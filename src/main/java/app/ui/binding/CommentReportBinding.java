/*
 * Binds a report dialog with a ConstraintLayout root, keeping its close button, report button and
 * the RadioGroup of report types. bind requires eight children: a title, both buttons, four radio
 * buttons and the group. It throws a NullPointerException naming the first absent one, and only
 * three of the eight are kept in fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.opomah.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommentReportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final AppCompatTextView btnReport;

  /**
   * This is the only way to reach the report-type choices through this binding, since the radio
   * buttons themselves are not stored.
   */
  @NonNull
  public final RadioGroup typeGroup;

  public CommentReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnClose, @NonNull AppCompatTextView btnReport,
      @NonNull RadioGroup typeGroup) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnReport = btnReport;
    this.typeGroup = typeGroup;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title is checked for presence only and is discarded once found.
      id = R.id.book_report_title;
      AppCompatTextView bookReportTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bookReportTitle == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageButton btnClose = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_report;
      AppCompatTextView btnReport = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      // The four radio buttons are checked one by one in numeric order; each is needed for bind to
      // succeed, though none is stored. If comment_report_type3 is absent, types 1 and 2 pass and
      // the error names comment_report_type3.
      id = R.id.comment_report_type1;
      RadioButton commentReportType1 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (commentReportType1 == null) {
        break missingId;
      }

      id = R.id.comment_report_type2;
      RadioButton commentReportType2 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (commentReportType2 == null) {
        break missingId;
      }

      id = R.id.comment_report_type3;
      RadioButton commentReportType3 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (commentReportType3 == null) {
        break missingId;
      }

      id = R.id.comment_report_type4;
      RadioButton commentReportType4 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (commentReportType4 == null) {
        break missingId;
      }

      id = R.id.rg_types;
      RadioGroup typeGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (typeGroup == null) {
        break missingId;
      }

      return new CommentReportBinding((ConstraintLayout) rootView, btnClose, btnReport, typeGroup);
    }
    // id holds the last id tried, which at a break is the one whose view was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
