/*
 * Holds the two text views of a report layout, a description and a title, which bind finds under a
 * ConstraintLayout root. A missing view makes bind throw with that view's resource name. getRoot
 * returns the same root that bind received.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.opomah.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReportBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;

   @NonNull
   public final AppCompatTextView reportDesc;

   @NonNull
   public final AppCompatTextView reportTitle;

   public ReportBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView reportDesc,
      @NonNull AppCompatTextView reportTitle
   ) {
      this.rootView = rootView;
      this.reportDesc = reportDesc;
      this.reportTitle = reportTitle;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return rootView;
   }

   @NonNull
   public static ReportBinding bind(@NonNull View rootView) {
      // On the first missing view, break out with its id for the error below.
      int id;
      missingId: {
         // The description is looked up first, so if both views are absent the error names
         // report_desc.
         id = R.id.report_desc;
         AppCompatTextView reportDesc = ViewBindings.findChildViewById(rootView, R.id.report_desc);
         if (reportDesc == null) {
            break missingId;
         }

         id = R.id.report_title;
         AppCompatTextView reportTitle = ViewBindings.findChildViewById(rootView, R.id.report_title);
         if (reportTitle == null) {
            break missingId;
         }

         // Throws ClassCastException if the root is not a ConstraintLayout, even after both
         // lookups succeed.
         return new ReportBinding((ConstraintLayout) rootView, reportDesc, reportTitle);
      }
      // Converts the recorded numeric id into its resource name for the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
