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
import views.ViewLookup;

/**
 * Holds the login screen views that callers use. Several more views are looked up in bind but not
 * kept, so they must still exist in the layout even though no field exposes them.
 */
public final class LoginBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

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

  /**
   * Every lookup must succeed, including the image, text and logo views that are dropped after the
   * check. Removing one of them from the layout makes bind throw, even though no field refers to
   * it. The root must be a CoordinatorLayout.
   */
  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field named group is bound to the ID group_google. Renaming the ID changes this
      // binding, not the field name.
      id = R.id.group_google;
      Group group = (Group) ViewLookup.findChildViewById(id, rootView);
      if (group == null) {
        break missingId;
      }

      id = R.id.login_des;
      TextView loginDes = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (loginDes == null) {
        break missingId;
      }

      id = R.id.login_email;
      ConstraintLayout loginEmail = (ConstraintLayout) ViewLookup.findChildViewById(id, rootView);
      if (loginEmail == null) {
        break missingId;
      }

      // This view and the next one are checked for presence only. Their values are not passed to
      // the constructor.
      id = R.id.login_email_img;
      AppCompatImageView loginEmailImg = (AppCompatImageView) ViewLookup.findChildViewById(id, rootView);
      if (loginEmailImg == null) {
        break missingId;
      }

      id = R.id.login_email_text;
      TextView loginEmailText = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (loginEmailText == null) {
        break missingId;
      }

      id = R.id.login_facebook;
      ConstraintLayout loginFacebook = (ConstraintLayout) ViewLookup.findChildViewById(id, rootView);
      if (loginFacebook == null) {
        break missingId;
      }

      id = R.id.login_facebook_img;
      AppCompatImageView loginFacebookImg = (AppCompatImageView) ViewLookup.findChildViewById(id, rootView);
      if (loginFacebookImg == null) {
        break missingId;
      }

      id = R.id.login_facebook_text;
      TextView loginFacebookText = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (loginFacebookText == null) {
        break missingId;
      }

      id = R.id.login_google;
      ConstraintLayout loginGoogle = (ConstraintLayout) ViewLookup.findChildViewById(id, rootView);
      if (loginGoogle == null) {
        break missingId;
      }

      id = R.id.login_google_img;
      AppCompatImageView loginGoogleImg = (AppCompatImageView) ViewLookup.findChildViewById(id, rootView);
      if (loginGoogleImg == null) {
        break missingId;
      }

      id = R.id.login_google_text;
      TextView loginGoogleText = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (loginGoogleText == null) {
        break missingId;
      }

      id = R.id.login_hint;
      TextView loginHint = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (loginHint == null) {
        break missingId;
      }

      id = R.id.login_logo;
      ImageView loginLogo = (ImageView) ViewLookup.findChildViewById(id, rootView);
      if (loginLogo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewLookup.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      return new LoginBinding((CoordinatorLayout) rootView, group, loginDes, loginEmail,
          loginFacebook, loginGoogle, loginHint, toolbar);
    }
    // The ID still holds the lookup that failed, because each step assigns id before it searches.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
