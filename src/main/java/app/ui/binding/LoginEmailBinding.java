/*
 * Binds a screen layout rooted at a CoordinatorLayout that holds a continue control, a clear icon,
 * the project's AutoCompleteEditText with its container, a ProgressBar, a Toolbar and a tip text.
 * inflate builds the tree from a layout resource and hands it to bind. bind checks nine child ids
 * in order, takes the root by cast rather than lookup, and keeps seven children plus the root
 * twice, as root and as contentRoot. The login_title text and the app bar are required but not
 * stored; the first absent id aborts with a named NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.framework.common.ui.settings.email.view.AutoCompleteEditText;

import com.google.android.material.appbar.AppBarLayout;
import com.opomah.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginEmailBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final ConstraintLayout btnContinue;

    @NonNull
    public final ImageView clearText;

    @NonNull
    public final AutoCompleteEditText editEmail;

    @NonNull
    public final ConstraintLayout editEmailContainer;

    @NonNull
    public final ProgressBar loginLoadingProgress;

    /**
     * Refers to the same object as root; bind passes the cast rootView for both arguments.
     */
    @NonNull
    public final CoordinatorLayout contentRoot;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView emailNotBindTips;

    /**
     * rootView and contentRoot are separate parameters, but bind supplies one object for both;
     * other callers are not held to that.
     */
    public LoginEmailBinding(@NonNull CoordinatorLayout rootView,
                             @NonNull ConstraintLayout btnContinue,
                             @NonNull ImageView clearText, @NonNull AutoCompleteEditText editEmail,
                             @NonNull ConstraintLayout editEmailContainer,
                             @NonNull ProgressBar loginLoadingProgress,
                             @NonNull CoordinatorLayout contentRoot,
                             @NonNull Toolbar toolbar,
                             @NonNull AppCompatTextView emailNotBindTips) {
        this.root = rootView;
        this.btnContinue = btnContinue;
        this.clearText = clearText;
        this.editEmail = editEmail;
        this.editEmailContainer = editEmailContainer;
        this.loginLoadingProgress = loginLoadingProgress;
        this.contentRoot = contentRoot;
        this.toolbar = toolbar;
        this.emailNotBindTips = emailNotBindTips;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static LoginEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflating with false lets parent provide layout params while attachment happens below; a
        // null parent with attachToParent true throws NullPointerException in addView.
        View root = inflater.inflate(R.layout.login_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Attachment precedes bind, so a layout missing a required view is already in parent when
        // the exception is thrown.
        return bind(root);
    }

    @NonNull
    public static LoginEmailBinding bind(@NonNull View rootView) {
        // id holds the last looked-up id, so a missing view can be reported by name.
        int id;
        // The first null lookup breaks out, leaving id set to the missing view for the message.
        missingId:
        {
            id = R.id.btn_continue;
            ConstraintLayout btnContinue = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.clear_text;
            ImageView clearText = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (clearText == null) {
                break missingId;
            }

            id = R.id.edit_email;
            AutoCompleteEditText editEmail = (AutoCompleteEditText) ViewBindings.findChildViewById(rootView, id);
            if (editEmail == null) {
                break missingId;
            }

            id = R.id.edit_email_container;
            ConstraintLayout editEmailContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (editEmailContainer == null) {
                break missingId;
            }

            id = R.id.login_loading_progress;
            ProgressBar loginLoadingProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loginLoadingProgress == null) {
                break missingId;
            }

            // The title must exist but is not kept in a field.
            id = R.id.login_title;
            TextView loginTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (loginTitle == null) {
                break missingId;
            }

            // The root is taken by cast rather than found, since findChildViewById only searches
            // descendants. The cast sits mid-sequence, so a non-CoordinatorLayout root throws
            // ClassCastException only after the first six lookups succeed.
            CoordinatorLayout contentRoot = (CoordinatorLayout) rootView;

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // This id comes from another package's R class; the app bar is checked for presence
            // and then discarded.
            id = com.appsflyer.R.id.topPanel;
            AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (topPanel == null) {
                break missingId;
            }

            id = R.id.tv_email_not_bind_tips;
            // Requires AppCompatTextView; a plain TextView with this id fails the cast.
            AppCompatTextView emailNotBindTips = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (emailNotBindTips == null) {
                break missingId;
            }

            // contentRoot is passed twice, once as the root and once as the separate contentRoot
            // field.
            return new LoginEmailBinding(contentRoot, btnContinue, clearText,
                    editEmail, editEmailContainer, loginLoadingProgress, contentRoot, toolbar,
                    emailNotBindTips);
        }
        // Converts the failing id to its resource name; an id unknown to these resources throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
