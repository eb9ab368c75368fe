/*
 * Binds a sort dialog whose ConstraintLayout root holds a RadioGroup of options. bind requires
 * three RadioButtons, the group and a title text to be present, in that lookup order, but keeps
 * only the root and the group. Callers therefore read or change the selection through sortGroup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.opomah.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LibrarySortDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found under dialog_library_sort, the fourth id bind checks.
     */
    @NonNull
    public final RadioGroup sortGroup;

    public LibrarySortDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull RadioGroup sortGroup) {
        this.rootView = rootView;
        this.sortGroup = sortGroup;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LibrarySortDialogBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // A missing view breaks out with id still naming it. For example, if
        // dialog_library_more_recent_reading is absent, the group and title lookups never run and
        // that id is reported.
        missingId: {
            id = R.id.dialog_library_more_default;
            RadioButton dialogLibraryMoreDefault = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (dialogLibraryMoreDefault == null) {
                break missingId;
            }

            id = R.id.dialog_library_more_recent_reading;
            RadioButton dialogLibraryMoreRecentReading = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (dialogLibraryMoreRecentReading == null) {
                break missingId;
            }

            id = R.id.dialog_library_more_time_updated;
            RadioButton dialogLibraryMoreTimeUpdated = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (dialogLibraryMoreTimeUpdated == null) {
                break missingId;
            }

            id = R.id.dialog_library_sort;
            RadioGroup sortGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (sortGroup == null) {
                break missingId;
            }

            id = R.id.title_tips;
            TextView titleTips = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleTips == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new LibrarySortDialogBinding((ConstraintLayout) rootView, sortGroup);
        }
        // Resolves the failing id to its full resource name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
