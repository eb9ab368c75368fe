/*
 * Binds a verification code screen rooted in a ConstraintLayout. It exposes a pin entry field, a
 * description text, a resend text, and a continue container with its loading progress bar. bind
 * checks six descendants in a fixed order. If all are found it builds an instance from five;
 * otherwise it throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.ui.settings.email.view.SquarePinField;

import com.opomah.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VerifyCodeBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The continue control is typed as a ConstraintLayout, not a Button, so callers work with it as
   * a layout container.
   */
  @NonNull
  public final ConstraintLayout btnContinue;

  @NonNull
  public final AppCompatTextView btnResend;

  @NonNull
  public final ProgressBar continueLoadingProgress;

  @NonNull
  public final SquarePinField editEmailCode;

  @NonNull
  public final TextView verifyCodeDes;

  /**
   * The arguments are all of different types, so a wrong order here fails to compile rather than
   * binding the wrong views.
   */
  public VerifyCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnContinue, @NonNull AppCompatTextView btnResend,
      @NonNull ProgressBar continueLoadingProgress, @NonNull SquarePinField editEmailCode,
      @NonNull TextView verifyCodeDes) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnResend = btnResend;
    this.continueLoadingProgress = continueLoadingProgress;
    this.editEmailCode = editEmailCode;
    this.verifyCodeDes = verifyCodeDes;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyCodeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and reports the first one missing.
    int id;
    missingId: {
      id = R.id.btn_continue;
      ConstraintLayout btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_resend;
      AppCompatTextView btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.continue_loading_progress;
      ProgressBar continueLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (continueLoadingProgress == null) {
        break missingId;
      }

      id = R.id.edit_email_code;
      // The code field must be a SquarePinField. Another view type with this id throws
      // ClassCastException at this assignment instead of reaching the missing-view message.
      SquarePinField editEmailCode = ViewBindings.findChildViewById(rootView, id);
      if (editEmailCode == null) {
        break missingId;
      }

      id = R.id.verify_code_des;
      TextView verifyCodeDes = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeDes == null) {
        break missingId;
      }

      // The title text is the last lookup. It must be present for bind to succeed, though no field
      // keeps it.
      id = R.id.verify_code_title;
      TextView verifyCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeTitle == null) {
        break missingId;
      }

      // The root cast is reached only after all six lookups succeed.
      return new VerifyCodeBinding((ConstraintLayout) rootView, btnContinue, btnResend,
          continueLoadingProgress, editEmailCode, verifyCodeDes);
    }
    // Example: if btn_resend is absent, btn_continue has already been found, so the message names
    // btn_resend.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
