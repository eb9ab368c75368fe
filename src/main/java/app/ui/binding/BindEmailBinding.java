/*
 * Holds typed references to the views of a form rooted at a ConstraintLayout: a description text,
 * a ConstraintLayout used as a send-code control, a clear icon, the project's AutoCompleteEditText
 * with its container, a ProgressBar and a status text. bind checks eight child ids in a fixed
 * order and builds the binding from seven of them plus the cast root. The view under
 * bind_email_title must exist but is not retained. Because findChildViewById searches only below
 * rootView, a root that is not a ViewGroup fails on the very first lookup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.ui.settings.email.view.AutoCompleteEditText;

import com.opomah.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BindEmailBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView description;

    @NonNull
    public final ConstraintLayout btnSendCode;

    @NonNull
    public final ImageView clearText;

    /**
     * Typed as the project's AutoCompleteEditText, so the cast in bind fails if the layout
     * declares a different class under this id.
     */
    @NonNull
    public final AutoCompleteEditText editEmail;

    @NonNull
    public final ConstraintLayout editEmailContainer;

    @NonNull
    public final ProgressBar emailLoadingProgress;

    @NonNull
    public final TextView sendStatus;

    /**
     * Assigns every argument directly with no null or type checks; callers that skip bind must
     * supply all eight views themselves.
     */
    public BindEmailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView description,
                            @NonNull ConstraintLayout btnSendCode, @NonNull ImageView clearText,
                            @NonNull AutoCompleteEditText editEmail,
                            @NonNull ConstraintLayout editEmailContainer,
                            @NonNull ProgressBar emailLoadingProgress, @NonNull TextView sendStatus) {
        this.root = rootView;
        this.description = description;
        this.btnSendCode = btnSendCode;
        this.clearText = clearText;
        this.editEmail = editEmail;
        this.editEmailContainer = editEmailContainer;
        this.emailLoadingProgress = emailLoadingProgress;
        this.sendStatus = sendStatus;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static BindEmailBinding bind(@NonNull View rootView) {
        // id holds the last looked-up id, so a missing view can be reported by name.
        int id;
        // The first null lookup breaks out of this block, so the error names only that id and no
        // later view is searched.
        missingId:
        {
            id = R.id.bind_email_des;
            TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            // The title is required to exist but is dropped after this check, so no field refers
            // to it.
            id = R.id.bind_email_title;
            TextView bindEmailTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bindEmailTitle == null) {
                break missingId;
            }

            id = R.id.btn_send_code;
            ConstraintLayout btnSendCode = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnSendCode == null) {
                break missingId;
            }

            id = R.id.clear_text;
            ImageView clearText = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (clearText == null) {
                break missingId;
            }

            id = R.id.edit_email;
            // A view with this id but a different class throws ClassCastException here rather than
            // the missing-view exception.
            AutoCompleteEditText editEmail = (AutoCompleteEditText) ViewBindings.findChildViewById(rootView, id);
            if (editEmail == null) {
                break missingId;
            }

            id = R.id.edit_email_container;
            ConstraintLayout editEmailContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (editEmailContainer == null) {
                break missingId;
            }

            id = R.id.email_loading_progress;
            ProgressBar emailLoadingProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (emailLoadingProgress == null) {
                break missingId;
            }

            id = R.id.send_status;
            TextView sendStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sendStatus == null) {
                break missingId;
            }

            // The root cast happens only after all eight lookups succeed, so a wrong root type
            // surfaces as ClassCastException after the searches.
            return new BindEmailBinding((ConstraintLayout) rootView, description, btnSendCode,
                    clearText, editEmail, editEmailContainer, emailLoadingProgress, sendStatus);
        }
        // Reached only through a break; id still holds the id whose lookup returned null, which
        // getResourceName turns into a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
