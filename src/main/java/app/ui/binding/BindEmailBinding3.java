/*
 * Holds the views of an email-binding screen and builds itself from an inflated layout. The static
 * bind walks twelve child IDs in a fixed order, finding each by ID under the given root. If every
 * lookup succeeds, eight of the found views plus the root go to the constructor, while the other
 * four only have to exist. The first null lookup ends the chain, and bind throws naming that ID.
 * After construction the instance is a plain holder of final fields, and getRoot returns the root
 * passed in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.ui.settings.email.view.AutoCompleteEditText;

import com.opomah.app.R;

public final class BindEmailBinding3 implements ViewBinding {
    @NonNull
    public final LinearLayout currentEmailContainer;
    @NonNull
    public final AppCompatEditText currentEmailInput;
    @NonNull
    public final TextView emailSuffix;
    @NonNull
    public final ProgressBar loadingProgress;
    @NonNull
    public final ConstraintLayout newEmailContainer;
    /**
     * newEmailInput has the app's AutoCompleteEditText type, so the layout must declare that
     * class, or a subclass, at edit_new_email; otherwise the cast in bind throws
     * ClassCastException.
     */
    @NonNull
    public final AutoCompleteEditText newEmailInput;
    @NonNull
    public final ConstraintLayout sendCodeButton;
    @NonNull
    public final TextView sendStatus;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Takes the root and then the children in an order that differs from the field declarations.
     * sendCodeButton and newEmailContainer are both ConstraintLayout, and emailSuffix and
     * sendStatus are both TextView, so swapping either pair still compiles yet wires the wrong
     * views.
     */
    public BindEmailBinding3(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout sendCodeButton, @NonNull AppCompatEditText currentEmailInput, @NonNull LinearLayout currentEmailContainer, @NonNull AutoCompleteEditText newEmailInput, @NonNull ConstraintLayout newEmailContainer, @NonNull ProgressBar loadingProgress, @NonNull TextView emailSuffix, @NonNull TextView sendStatus) {
        this.rootView = rootView;
        this.sendCodeButton = sendCodeButton;
        this.currentEmailInput = currentEmailInput;
        this.currentEmailContainer = currentEmailContainer;
        this.newEmailInput = newEmailInput;
        this.newEmailContainer = newEmailContainer;
        this.loadingProgress = loadingProgress;
        this.emailSuffix = emailSuffix;
        this.sendStatus = sendStatus;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * The root is cast to ConstraintLayout only after all children are found, so a root of another
     * type passes every lookup and then fails with ClassCastException.
     */
    @NonNull
    public static BindEmailBinding3 bind(@NonNull View rootView) {
        // id always holds the ID being looked up, so a failing branch leaves it pointing at the
        // culprit. For example, if edit_current_email is absent, id was last set to
        // R.id.edit_current_email and the five lookups after it never run.
        int id = R.id.bind_email_des;
        TextView bindEmailDes = (TextView) ViewBindings.findChildViewById(rootView, R.id.bind_email_des);
        if (bindEmailDes != null) {
            // bind_email_des and bind_email_title are required but not kept, so removing either
            // from the layout makes bind throw even though no field refers to them.
            id = R.id.bind_email_title;
            TextView bindEmailTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.bind_email_title);
            if (bindEmailTitle != null) {
                id = R.id.btn_send_code;
                ConstraintLayout btnSendCode = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.btn_send_code);
                if (btnSendCode != null) {
                    id = R.id.current_email_title;
                    // The same holds for current_email_title here and for new_email_title further
                    // on.
                    TextView currentEmailTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.current_email_title);
                    if (currentEmailTitle != null) {
                        id = R.id.edit_current_email;
                        AppCompatEditText editCurrentEmail = (AppCompatEditText) ViewBindings.findChildViewById(rootView, R.id.edit_current_email);
                        if (editCurrentEmail != null) {
                            id = R.id.edit_current_email_container;
                            LinearLayout editCurrentEmailContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.edit_current_email_container);
                            if (editCurrentEmailContainer != null) {
                                id = R.id.edit_new_email;
                                AutoCompleteEditText editNewEmail = (AutoCompleteEditText) ViewBindings.findChildViewById(rootView, R.id.edit_new_email);
                                if (editNewEmail != null) {
                                    id = R.id.edit_new_email_container;
                                    ConstraintLayout editNewEmailContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.edit_new_email_container);
                                    if (editNewEmailContainer != null) {
                                        id = R.id.email_loading_progress;
                                        ProgressBar emailLoadingProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.email_loading_progress);
                                        if (emailLoadingProgress != null) {
                                            id = R.id.email_suffix;
                                            TextView emailSuffix = (TextView) ViewBindings.findChildViewById(rootView, R.id.email_suffix);
                                            if (emailSuffix != null) {
                                                id = R.id.new_email_title;
                                                TextView newEmailTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.new_email_title);
                                                if (newEmailTitle != null) {
                                                    id = R.id.send_status;
                                                    TextView sendStatus = (TextView) ViewBindings.findChildViewById(rootView, R.id.send_status);
                                                    if (sendStatus != null) {
                                                        return new BindEmailBinding3((ConstraintLayout) rootView, btnSendCode, editCurrentEmail, editCurrentEmailContainer, editNewEmail, editNewEmailContainer, emailLoadingProgress, emailSuffix, sendStatus);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the int ID into its
        // full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Raised as NullPointerException, so a missing view shows up as a failure at bind time
        // rather than as a null field later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
