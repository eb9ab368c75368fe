/*
 * Binds a login screen laid out in a ConstraintLayout: a background view, two button texts, a
 * TailorView mark and a title. Unlike the other bindings here, it can also inflate the layout
 * itself. The new tree then goes through the same bind checks, which require all five child IDs.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.ui.reader_group.widgets.TailorView;

import com.opomah.app.R;

public final class LoginFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View loginBg;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final TextView loginFacebookBtn;

  /**
   * Typed as TailorView, so the view under this ID must be that class or a subclass for bind's
   * cast to succeed.
   */
  @NonNull
  public final TailorView loginMarkBg;

  @NonNull
  public final TextView loginTitle;

  public LoginFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull View loginBg,
      @NonNull TextView loginBtn, @NonNull TextView loginFacebookBtn,
      @NonNull TailorView loginMarkBg, @NonNull TextView loginTitle) {
    this.rootView = rootView;
    this.loginBg = loginBg;
    this.loginBtn = loginBtn;
    this.loginFacebookBtn = loginFacebookBtn;
    this.loginMarkBg = loginMarkBg;
    this.loginTitle = loginTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false so the parent is used only to build layout params, then
   * adds the root by hand when asked. Either way the returned binding comes from bind, so a layout
   * missing a required ID throws here too.
   */
  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
    boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_fragment, parent, false);
    // When attaching, parent must be non-null. addView places the root after any children the
    // parent already has.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the first lookup, so a missing login_bg stops bind at once and the message names
      // it.
      id = R.id.login_bg;
      View loginBg = ViewBindings.findChildViewById(rootView, id);
      if (loginBg == null) {
        break missingId;
      }

      id = R.id.login_btn;
      TextView loginBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.login_facebook_btn;
      TextView loginFacebookBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginFacebookBtn == null) {
        break missingId;
      }

      id = R.id.login_mark_bg;
      TailorView loginMarkBg = (TailorView) ViewBindings.findChildViewById(rootView, id);
      if (loginMarkBg == null) {
        break missingId;
      }

      id = R.id.login_title;
      TextView loginTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      return new LoginFragmentBinding((ConstraintLayout) rootView, loginBg, loginBtn,
          loginFacebookBtn, loginMarkBg, loginTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
