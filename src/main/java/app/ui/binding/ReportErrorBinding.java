/*
 * Binds a report-error panel with a ConstraintLayout root: close icon, character-count text, text
 * input, submit button, checkbox and screenshot image. bind looks up eight children in order and
 * throws a NullPointerException naming the first one that is missing. Two of them, the input
 * container and the title, are required but not kept. All fields are final and set once in the
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.opomah.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReportErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView reportClose;

  /**
   * Only a reference is held; nothing in this class updates the count when reportErrorEditInput
   * changes.
   */
  @NonNull
  public final TextView reportErrorEditCount;

  @NonNull
  public final AppCompatEditText reportErrorEditInput;

  @NonNull
  public final TextView submit;

  @NonNull
  public final CheckBox webReportErrorCb;

  @NonNull
  public final ImageView webReportScreenshot;

  public ReportErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView reportClose, @NonNull TextView reportErrorEditCount,
      @NonNull AppCompatEditText reportErrorEditInput, @NonNull TextView submit,
      @NonNull CheckBox webReportErrorCb, @NonNull ImageView webReportScreenshot) {
    this.rootView = rootView;
    this.reportClose = reportClose;
    this.reportErrorEditCount = reportErrorEditCount;
    this.reportErrorEditInput = reportErrorEditInput;
    this.submit = submit;
    this.webReportErrorCb = webReportErrorCb;
    this.webReportScreenshot = webReportScreenshot;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.report_close;
      ImageView reportClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reportClose == null) {
        break missingId;
      }

      id = R.id.report_error_edit_count;
      TextView reportErrorEditCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reportErrorEditCount == null) {
        break missingId;
      }

      id = R.id.report_error_edit_input;
      AppCompatEditText reportErrorEditInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (reportErrorEditInput == null) {
        break missingId;
      }

      // This container is checked for presence only and is not passed to the constructor.
      id = R.id.report_input;
      ConstraintLayout reportInput = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (reportInput == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // This id comes from another package's R class rather than the app's, and the view found is
      // dropped after the check.
      id = com.appsflyer.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.web_report_error_cb;
      CheckBox webReportErrorCb = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (webReportErrorCb == null) {
        break missingId;
      }

      id = R.id.web_report_screenshot;
      ImageView webReportScreenshot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (webReportScreenshot == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order, since several neighbouring
      // parameters share the type TextView or ImageView and a swap would still compile.
      return new ReportErrorBinding((ConstraintLayout) rootView, reportClose, reportErrorEditCount,
          reportErrorEditInput, submit, webReportErrorCb, webReportScreenshot);
    }
    // If only web_report_screenshot is missing, the seven earlier lookups pass, id is
    // R.id.web_report_screenshot, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
