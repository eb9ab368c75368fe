/*
 * Binds a set-password screen with a ConstraintLayout root. bind resolves nine required children
 * in order: the complete button and its progress bar, then the password field, its container and
 * switch image, two rule texts, and finally the title and description. Any missing child stops the
 * chain with a NullPointerException naming it. Otherwise the seven kept views and the root become
 * public final fields, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.opomah.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SetPasswordBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ConstraintLayout completeButton;

  @NonNull public final ProgressBar loadingProgress;

  @NonNull public final AppCompatEditText pwdEdit;

  @NonNull public final ConstraintLayout pwdContainer;

  @NonNull public final ImageView pwdSwitch;

  @NonNull public final TextView setPwdDesc;

  @NonNull public final TextView setPwdTitle;

  /**
   * Two ConstraintLayout and two TextView parameters share types, so the call in bind must keep
   * completeButton before pwdContainer and setPwdDesc before setPwdTitle, or views land in the
   * wrong fields without any compile error.
   */
  public SetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout completeButton, @NonNull ProgressBar loadingProgress,
      @NonNull AppCompatEditText pwdEdit, @NonNull ConstraintLayout pwdContainer,
      @NonNull ImageView pwdSwitch, @NonNull TextView setPwdDesc, @NonNull TextView setPwdTitle) {
    this.rootView = rootView;
    this.completeButton = completeButton;
    this.loadingProgress = loadingProgress;
    this.pwdEdit = pwdEdit;
    this.pwdContainer = pwdContainer;
    this.pwdSwitch = pwdSwitch;
    this.setPwdDesc = setPwdDesc;
    this.setPwdTitle = setPwdTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SetPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to its target, so a break leaves it naming the first missing
    // view. For example, a layout without the progress bar fails at the second step, with
    // complete_loading_progress in the message.
    missingId: {
      id = R.id.btn_complete;
      ConstraintLayout completeButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (completeButton == null) {
        break missingId;
      }

      id = R.id.complete_loading_progress;
      ProgressBar loadingProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.edit_pwd;
      AppCompatEditText pwdEdit = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (pwdEdit == null) {
        break missingId;
      }

      id = R.id.edit_pwd_container;
      ConstraintLayout pwdContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (pwdContainer == null) {
        break missingId;
      }

      // The pwd_des and pwd_rules texts must be present for bind to succeed, though neither is
      // passed to the constructor.
      id = R.id.pwd_des;
      TextView pwdDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pwdDes == null) {
        break missingId;
      }

      id = R.id.pwd_rules;
      TextView pwdRules = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pwdRules == null) {
        break missingId;
      }

      id = R.id.pwd_switch;
      ImageView pwdSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pwdSwitch == null) {
        break missingId;
      }

      id = R.id.set_pwd_des;
      TextView setPwdDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setPwdDesc == null) {
        break missingId;
      }

      id = R.id.set_pwd_title;
      TextView setPwdTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setPwdTitle == null) {
        break missingId;
      }

      // The root is cast instead of looked up; a root that is not a ConstraintLayout throws
      // ClassCastException here, after every child was found.
      return new SetPasswordBinding((ConstraintLayout) rootView, completeButton, loadingProgress,
          pwdEdit, pwdContainer, pwdSwitch, setPwdDesc, setPwdTitle);
    }
    // Reached only via break; getResourceName turns the stored id into its readable resource name
    // for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
