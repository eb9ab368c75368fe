/*
 * Binds the email code verification screen, whose root is a CoordinatorLayout, and exposes the
 * resend and sign-in controls, the SquarePinField, a progress bar, the toolbar and the error-tips
 * text. bind checks nine children in order and throws on the first missing id. Three of the views
 * it checks, the app bar and two texts, are not stored. The one root object fills both the
 * rootView and coordinator fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.framework.common.ui.settings.email.view.SquarePinField;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.opomah.app.R;

public final class EmailVerifyBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatTextView resend;

  @NonNull
  public final ConstraintLayout signInButton;

  @NonNull
  public final SquarePinField pinField;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView errorTips;

  /**
   * Callers that build the binding directly may pass different objects for rootView and
   * coordinator; only bind ties them to the same view.
   */
  public EmailVerifyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatTextView resend, @NonNull ConstraintLayout signInButton,
      @NonNull SquarePinField pinField, @NonNull ProgressBar progressBar,
      @NonNull CoordinatorLayout coordinator, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView errorTips) {
    this.rootView = rootView;
    this.resend = resend;
    this.signInButton = signInButton;
    this.pinField = pinField;
    this.progressBar = progressBar;
    this.coordinator = coordinator;
    this.toolbar = toolbar;
    this.errorTips = errorTips;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailVerifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_resend;
      AppCompatTextView resend = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (resend == null) {
        break missingId;
      }

      id = R.id.btn_sign_in;
      ConstraintLayout signInButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.edit_email_code;
      SquarePinField pinField = (SquarePinField) ViewBindings.findChildViewById(rootView, id);
      if (pinField == null) {
        break missingId;
      }

      id = R.id.login_loading_progress;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root itself also serves as the coordinator view.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      // The root cast just above runs after four lookups. If the root is not a CoordinatorLayout,
      // ClassCastException is thrown only once resend, sign-in, pin field and progress bar have
      // all been found; a missing one among those is reported first.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This id comes from another package's R class rather than the app's own. The AppBarLayout
      // found under it is checked for presence only.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout appbarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_code_error_tips;
      AppCompatTextView errorTips = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (errorTips == null) {
        break missingId;
      }

      id = R.id.verify_code_des;
      TextView verifyCodoDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (verifyCodoDes == null) {
        break missingId;
      }

      id = R.id.verify_code_title;
      TextView verifyCodeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeTitle == null) {
        break missingId;
      }

      return new EmailVerifyBinding(coordinator, resend, signInButton, pinField,
          progressBar, coordinator, toolbar, errorTips);
    }
    // id holds the lookup that failed. For example, a missing tv_code_error_tips leaves id at
    // R.id.tv_code_error_tips, and that name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
