/*
 * Holds typed references to the views of a privacy-agreement layout, so callers reach them as
 * fields instead of searching by ID. The static bind method looks up a fixed sequence of child IDs
 * under a given root. It stops at the first ID that is not found and throws a NullPointerException
 * naming that ID. When every lookup succeeds, it builds the binding from the root cast to
 * ConstraintLayout and the found views. getRoot then returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.opomah.app.R;

/**
 * All fields are final and set once in the constructor, so a binding keeps pointing at the views
 * it was built with even if the hierarchy changes later.
 */
public final class PrivacyAgreementBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout agreementRoot;

    @NonNull
    public final TextView privacyAgree;

    @NonNull
    public final TextView privacyDesc;

    @NonNull
    public final TextView privacyDisagree;

    /**
     * Stores the views as given, with no lookups or checks; three parameters are TextView, so
     * swapping two of them compiles but wires the wrong views.
     */
    public PrivacyAgreementBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout agreementRoot, @NonNull TextView privacyAgree,
            @NonNull TextView privacyDesc, @NonNull TextView privacyDisagree) {
        this.rootView = rootView;
        this.agreementRoot = agreementRoot;
        this.privacyAgree = privacyAgree;
        this.privacyDesc = privacyDesc;
        this.privacyDisagree = privacyDisagree;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * The labeled block lets every failed lookup jump to one shared error path. The id variable
     * then still holds the ID being looked up at the moment of the break.
     */
    @NonNull
    public static PrivacyAgreementBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing ID is reported below.
        int id;
        // id is assigned before each lookup so that after a break it names the absent view. For
        // example, if privacy_agree is missing, id holds R.id.privacy_agree, the message ends with
        // its resource name, and the later IDs are never checked.
        missingId: {
            id = R.id.agreement_root;
            ConstraintLayout agreementRoot = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.agreement_root);
            if (agreementRoot == null) {
                break missingId;
            }

            id = R.id.privacy_agree;
            TextView privacyAgree = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.privacy_agree);
            if (privacyAgree == null) {
                break missingId;
            }

            id = R.id.privacy_desc;
            TextView privacyDesc = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.privacy_desc);
            if (privacyDesc == null) {
                break missingId;
            }

            id = R.id.privacy_disagree;
            TextView privacyDisagree = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.privacy_disagree);
            if (privacyDisagree == null) {
                break missingId;
            }

            id = R.id.privacy_group;
            ConstraintLayout privacyGroup = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.privacy_group);
            if (privacyGroup == null) {
                break missingId;
            }

            id = R.id.privacy_title;
            TextView privacyTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.privacy_title);
            if (privacyTitle == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view; the cast throws ClassCastException
            // if the root passed in is not a ConstraintLayout.
            return new PrivacyAgreementBinding((ConstraintLayout) rootView, agreementRoot,
                    privacyAgree, privacyDesc, privacyDisagree);
        }
        // getResourceName turns the numeric ID into its package:type/entry name so the message is
        // readable; it throws Resources.NotFoundException instead if the ID is unknown to these
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
