/*
 * Binds the recharge dialog tree, whose root is a ConstraintLayout, keeping the coupon and
 * description texts, the positive button text and two nested EventItemBinding objects. bind checks
 * ten ids in order and throws a NullPointerException naming the first id it cannot find. The two
 * included sub-layouts are first located as plain views and then passed to EventItemBinding.bind,
 * so this class stores their bindings instead of the raw views. Several required ids, among them
 * the two guidelines, the title and the event group, are checked for presence only and are not
 * kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.opomah.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the recharge dialog.
 */
public final class DialogRechargeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView coupon;

    @NonNull
    public final TextView desc;

    @NonNull
    public final AppCompatTextView positive;

    /**
     * Binding for the view found at R.id.include1, built by EventItemBinding.bind during bind.
     */
    @NonNull
    public final EventItemBinding firstInclude;

    /**
     * Binding for the view found at R.id.include2, built the same way as firstInclude.
     */
    @NonNull
    public final EventItemBinding secondInclude;

    /**
     * Takes the nested bindings already built; it does not create them from the root.
     */
    public DialogRechargeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView coupon,
            @NonNull TextView desc, @NonNull AppCompatTextView positive,
            @NonNull EventItemBinding firstInclude, @NonNull EventItemBinding secondInclude) {
        this.rootView = rootView;
        this.coupon = coupon;
        this.desc = desc;
        this.positive = positive;
        this.firstInclude = firstInclude;
        this.secondInclude = secondInclude;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * The root must be a ConstraintLayout, and each child must have the type its cast expects, or
     * a ClassCastException is thrown instead of the missing-view exception.
     */
    @NonNull
    public static DialogRechargeBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out with its id.
        int id;
        // Ten lookups run in this order; id is reassigned before each one, so a break reports
        // exactly the id that failed, for example include2 when include1 was found but include2
        // was not.
        missingId: {
            // The hint group is required to be present, though no field keeps it.
            id = R.id.dialog_hint_group;
            ConstraintLayout dialogHintGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (dialogHintGroup == null) {
                break missingId;
            }

            id = R.id.dialog_recharge_coupon;
            TextView coupon = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (coupon == null) {
                break missingId;
            }

            id = R.id.dialog_recharge_desc;
            TextView desc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.dialog_recharge_positive;
            AppCompatTextView positive = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (positive == null) {
                break missingId;
            }

            id = R.id.dialog_recharge_title;
            TextView dialogRechargeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dialogRechargeTitle == null) {
                break missingId;
            }

            id = R.id.event_group;
            LinearLayoutCompat eventGroup = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (eventGroup == null) {
                break missingId;
            }

            // Both guidelines must exist in the tree even though the binding keeps neither.
            id = R.id.guide1;
            Guideline guide1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guide1 == null) {
                break missingId;
            }

            id = R.id.guide2;
            Guideline guide2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guide2 == null) {
                break missingId;
            }

            // Found as a plain View because it is handed on to EventItemBinding.bind rather than
            // cast.
            id = R.id.include1;
            View include1 = ViewBindings.findChildViewById(rootView, id);
            if (include1 == null) {
                break missingId;
            }
            // Runs only after the null check, so EventItemBinding.bind never receives null, and it
            // runs before include2 is looked up.
            EventItemBinding firstInclude = EventItemBinding.bind(include1);

            id = R.id.include2;
            View include2 = ViewBindings.findChildViewById(rootView, id);
            if (include2 == null) {
                break missingId;
            }
            EventItemBinding secondInclude = EventItemBinding.bind(include2);

            // Reached only after all ten lookups and both nested bindings have succeeded.
            return new DialogRechargeBinding((ConstraintLayout) rootView, coupon, desc, positive,
                    firstInclude, secondInclude);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
