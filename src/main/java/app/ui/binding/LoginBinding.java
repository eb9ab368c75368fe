/*
 * Gives typed access to login screen views under a CoordinatorLayout root. bind looks up fourteen
 * ids in a fixed order and throws NullPointerException at the first one absent; otherwise it
 * builds the binding. Only seven of those views are stored: the icon and text view of each login
 * option and the logo must exist for bind to succeed but are not kept. The field group holds the
 * view with id group_google.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.opomah.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Holds the Group with id group_google; its visibility applies to the views it references in the
   * layout.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final TextView loginDes;

  @NonNull
  public final ConstraintLayout loginEmail;

  @NonNull
  public final ConstraintLayout loginFacebook;

  @NonNull
  public final ConstraintLayout loginGoogle;

  @NonNull
  public final TextView loginHint;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Three ConstraintLayout and two TextView parameters share types, so their order matters:
   * swapping loginEmail, loginFacebook and loginGoogle compiles but binds the wrong rows.
   */
  public LoginBinding(@NonNull CoordinatorLayout rootView, @NonNull Group group,
      @NonNull TextView loginDes, @NonNull ConstraintLayout loginEmail,
      @NonNull ConstraintLayout loginFacebook, @NonNull ConstraintLayout loginGoogle,
      @NonNull TextView loginHint, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.group = group;
    this.loginDes = loginDes;
    this.loginEmail = loginEmail;
    this.loginFacebook = loginFacebook;
    this.loginGoogle = loginGoogle;
    this.loginHint = loginHint;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break out of this labeled block leaves id naming
    // the missing view.
    missingId: {
      id = R.id.group_google;
      Group group = (Group) ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.login_des;
      TextView loginDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginDes == null) {
        break missingId;
      }

      id = R.id.login_email;
      ConstraintLayout loginEmail = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (loginEmail == null) {
        break missingId;
      }

      // This icon, the text views and icons of the other options below, and login_logo are checked
      // for presence only and are not passed to the constructor.
      id = R.id.login_email_img;
      AppCompatImageView loginEmailImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (loginEmailImg == null) {
        break missingId;
      }

      id = R.id.login_email_text;
      TextView loginEmailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginEmailText == null) {
        break missingId;
      }

      id = R.id.login_facebook;
      ConstraintLayout loginFacebook = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (loginFacebook == null) {
        break missingId;
      }

      id = R.id.login_facebook_img;
      AppCompatImageView loginFacebookImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (loginFacebookImg == null) {
        break missingId;
      }

      id = R.id.login_facebook_text;
      TextView loginFacebookText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginFacebookText == null) {
        break missingId;
      }

      id = R.id.login_google;
      ConstraintLayout loginGoogle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (loginGoogle == null) {
        break missingId;
      }

      id = R.id.login_google_img;
      AppCompatImageView loginGoogleImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (loginGoogleImg == null) {
        break missingId;
      }

      id = R.id.login_google_text;
      TextView loginGoogleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginGoogleText == null) {
        break missingId;
      }

      id = R.id.login_hint;
      TextView loginHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginHint == null) {
        break missingId;
      }

      id = R.id.login_logo;
      ImageView loginLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loginLogo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The cast is to the androidx Toolbar, so a view of another Toolbar class with this id
      // throws ClassCastException.
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the root cast throws ClassCastException
      // if the layout root is not a CoordinatorLayout.
      return new LoginBinding((CoordinatorLayout) rootView, group, loginDes, loginEmail,
          loginFacebook, loginGoogle, loginHint, toolbar);
    }
    // Example: if login_facebook_img is absent, six lookups succeed, the seventh breaks out, and
    // the message ends with the resource name of login_facebook_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
