/*
 * Holds typed references to an account verification screen whose root is a CoordinatorLayout,
 * created only through the static bind method. bind checks a fixed list of child IDs, wraps three
 * found sub-roots in their own binding classes, and passes them with the toolbar to the
 * constructor. If any ID is missing, it throws instead of returning a partial object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.opomah.app.R;

public final class AccountVerifyBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  /**
   * Built from the view found under R.id.input_mail_root, not from the root passed to bind.
   */
  @NonNull
  public final BindEmailBinding inputMail;

  @NonNull
  public final SetPasswordBinding setPwd;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final VerifyCodeBinding verifyCode;

  public AccountVerifyBinding(@NonNull CoordinatorLayout root, @NonNull BindEmailBinding inputMail,
      @NonNull SetPasswordBinding setPwd, @NonNull Toolbar toolbar,
      @NonNull VerifyCodeBinding verifyCode) {
    this.root = root;
    this.inputMail = inputMail;
    this.setPwd = setPwd;
    this.toolbar = toolbar;
    this.verifyCode = verifyCode;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static AccountVerifyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.input_mail_root;
      View inputMailRoot = ViewBindings.findChildViewById(rootView, id);
      if (inputMailRoot == null) {
        break missingId;
      }
      BindEmailBinding inputMail = BindEmailBinding.bind(inputMailRoot);

      id = R.id.set_pwd_root;
      View setPwdRoot = ViewBindings.findChildViewById(rootView, id);
      if (setPwdRoot == null) {
        break missingId;
      }
      SetPasswordBinding setPwd = SetPasswordBinding.bind(setPwdRoot);

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The app bar must exist for bind to succeed, but the constructor takes no argument for it;
      // its ID is read from another package's R class rather than the app's own.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.verify_code_root;
      View verifyCodeRoot = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeRoot == null) {
        break missingId;
      }
      VerifyCodeBinding verifyCode = VerifyCodeBinding.bind(verifyCodeRoot);

      // The cast assumes the layout's root is a CoordinatorLayout; any other root type throws
      // ClassCastException here, after every child was found.
      return new AccountVerifyBinding((CoordinatorLayout) rootView, inputMail, setPwd, toolbar,
          verifyCode);
    }
    // Reached only by break, so id still holds the ID that failed, e.g. R.id.toolbar when that
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
