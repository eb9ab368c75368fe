/*
 * Holds typed references to an account verification screen rooted in a CoordinatorLayout. bind
 * looks up each required child by id under the given root and builds nested bindings for the
 * email-input and verify-code subtrees. If any lookup returns null, it fails fast with that id's
 * resource name. getRoot returns the same root view that bind received.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.opomah.app.R;

public final class AccountVerifyBinding2 implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final BindEmailBinding3 inputMailRoot;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final VerifyCodeBinding verifyCodeRoot;

  public AccountVerifyBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull BindEmailBinding3 inputMailRoot, @NonNull Toolbar toolbar,
      @NonNull VerifyCodeBinding verifyCodeRoot) {
    this.rootView = rootView;
    this.inputMailRoot = inputMailRoot;
    this.toolbar = toolbar;
    this.verifyCodeRoot = verifyCodeRoot;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Lookups run in a fixed order and id is set before each one, so when several views are absent
   * the message names the first: with both toolbar and verify_code_root missing, it names the
   * toolbar.
   */
  @NonNull
  public static AccountVerifyBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.input_mail_root;
      View inputMailRoot = ViewBindings.findChildViewById(rootView, id);
      if (inputMailRoot == null) {
        break missingId;
      }
      BindEmailBinding3 binding3 = BindEmailBinding3.bind(inputMailRoot);

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The app bar only has to exist and is kept in no field; its id constant comes from a
      // library's R class rather than the app's own.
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
      VerifyCodeBinding binding = VerifyCodeBinding.bind(verifyCodeRoot);

      // The cast throws ClassCastException when the bound layout's root is not a
      // CoordinatorLayout.
      return new AccountVerifyBinding2((CoordinatorLayout) rootView, binding3, toolbar, binding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
