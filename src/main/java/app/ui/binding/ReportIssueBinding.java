/*
 * Binds a report-an-issue form rooted in a NestedScrollView. bind checks for twelve views by id
 * and keeps five of them as public final fields alongside the root: the count text, submit button,
 * content field, selection text and radio group. Any absent view stops binding with a
 * NullPointerException naming the first missing id in lookup order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.opomah.app.R;

public final class ReportIssueBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView editCount;

  @NonNull
  public final Button reportIssueButton;

  @NonNull
  public final EditText reportIssueContent;

  @NonNull
  public final TextView reportIssueSelection;

  @NonNull
  public final RadioGroup reportIssueType;

  public ReportIssueBinding(@NonNull NestedScrollView rootView, @NonNull TextView editCount,
      @NonNull Button reportIssueButton, @NonNull EditText reportIssueContent,
      @NonNull TextView reportIssueSelection, @NonNull RadioGroup reportIssueType) {
    this.rootView = rootView;
    this.editCount = editCount;
    this.reportIssueButton = reportIssueButton;
    this.reportIssueContent = reportIssueContent;
    this.reportIssueSelection = reportIssueSelection;
    this.reportIssueType = reportIssueType;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * The labelled block missingId is left either by returning the finished binding or by a break;
   * only the break path reaches the code after the block, which is why id is reassigned before
   * every lookup rather than set once.
   */
  @NonNull
  public static ReportIssueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_count;
      TextView editCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editCount == null) {
        break missingId;
      }

      // The maximum-count label and the title must exist but are not stored, so removing either
      // from the layout makes bind throw even though no field refers to them.
      id = R.id.edit_count_max;
      TextView editCountMax = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editCountMax == null) {
        break missingId;
      }

      id = R.id.report_issue_button;
      Button reportIssueButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (reportIssueButton == null) {
        break missingId;
      }

      id = R.id.report_issue_content;
      EditText reportIssueContent = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (reportIssueContent == null) {
        break missingId;
      }

      id = R.id.report_issue_selection;
      TextView reportIssueSelection = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reportIssueSelection == null) {
        break missingId;
      }

      id = R.id.report_issue_title;
      TextView reportIssueTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reportIssueTitle == null) {
        break missingId;
      }

      id = R.id.report_issue_type;
      RadioGroup reportIssueType = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (reportIssueType == null) {
        break missingId;
      }

      // Each radio button is cast to MaterialRadioButton, so it must be that type in the layout;
      // only the enclosing group is kept as a field.
      id = R.id.report_issue_type_1;
      MaterialRadioButton reportIssueType1 =
          (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (reportIssueType1 == null) {
        break missingId;
      }

      id = R.id.report_issue_type_2;
      MaterialRadioButton reportIssueType2 =
          (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (reportIssueType2 == null) {
        break missingId;
      }

      id = R.id.report_issue_type_3;
      MaterialRadioButton reportIssueType3 =
          (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (reportIssueType3 == null) {
        break missingId;
      }

      id = R.id.report_issue_type_5;
      MaterialRadioButton reportIssueType5 =
          (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (reportIssueType5 == null) {
        break missingId;
      }

      id = R.id.report_issue_type_6;
      MaterialRadioButton reportIssueType6 =
          (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (reportIssueType6 == null) {
        break missingId;
      }

      // The root cast requires a NestedScrollView; any other root type throws ClassCastException
      // after every lookup has already succeeded.
      return new ReportIssueBinding((NestedScrollView) rootView, editCount, reportIssueButton,
          reportIssueContent, reportIssueSelection, reportIssueType);
    }
    // The message joins a fixed prefix with the resource name, for instance ending in
    // id/report_issue_type_5 when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
