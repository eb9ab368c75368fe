/*
 * Gives typed access to a report reason row: bind finds the required report_desc and report_title
 * texts under a ConstraintLayout root, and fails at once if either is missing.
 */
package binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.opomah.app.R;

/** Binds one reason row of the infringement report dialog: title and description. */
public final class ItemReportBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView reportDesc;

    @NonNull
    public final TextView reportTitle;

    private ItemReportBinding(@NonNull ConstraintLayout rootView, @NonNull TextView reportDesc, @NonNull TextView reportTitle) {
        this.rootView = rootView;
        this.reportDesc = reportDesc;
        this.reportTitle = reportTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReportBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run desc first, then title, and id is reassigned before each one, so a break
        // leaves id naming the first view not found.
        missingId: {
            id = R.id.report_desc;
            TextView reportDesc = ViewBindings.findChildViewById(rootView, id);
            if (reportDesc == null) {
                break missingId;
            }

            id = R.id.report_title;
            TextView reportTitle = ViewBindings.findChildViewById(rootView, id);
            if (reportTitle == null) {
                break missingId;
            }

            return new ItemReportBinding((ConstraintLayout) rootView, reportDesc, reportTitle);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message, so
        // an absent title gives a message ending in id/report_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
