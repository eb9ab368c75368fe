/*
 * Holds typed references to the views of an account settings screen whose root is a
 * CoordinatorLayout. The static bind method looks up the expected child IDs in a fixed order and
 * stops at the first one it cannot find; otherwise it passes every kept view to the constructor.
 * The fields are final, so each binding is a fixed snapshot of one view tree. Some lookups only
 * have to succeed and are not stored, and a few views are fetched with no check at all.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.opomah.app.R;

/**
 * Implements ViewBinding so callers can handle it like any other binding and reach the inflated
 * tree through getRoot.
 */
public final class AccountSettingsBinding implements ViewBinding {
  /**
   * The root passed to bind, narrowed to CoordinatorLayout. bind casts it without a check, so a
   * root of another type fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView appleName;

  /**
   * One of three SwitchCompat fields. bind casts the found view, so a different widget type under
   * this ID throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat appleSwitch;

  /**
   * Kept as a plain View with no cast, so any widget type under this ID satisfies bind.
   */
  @NonNull
  public final View bindEmail;

  @NonNull
  public final TextView emailName;

  @NonNull
  public final TextView facebookName;

  @NonNull
  public final SwitchCompat facebookSwitch;

  @NonNull
  public final TextView googleName;

  @NonNull
  public final SwitchCompat googleSwitch;

  @NonNull
  public final ConstraintLayout linkToApple;

  @NonNull
  public final ConstraintLayout linkToFacebook;

  @NonNull
  public final ConstraintLayout linkToGoogle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the references as given. The constructor does no lookup or null check of its own, so
   * only bind makes sure each view exists.
   */
  public AccountSettingsBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView appleName,
      @NonNull SwitchCompat appleSwitch, @NonNull View bindEmail, @NonNull TextView emailName,
      @NonNull TextView facebookName, @NonNull SwitchCompat facebookSwitch,
      @NonNull TextView googleName, @NonNull SwitchCompat googleSwitch,
      @NonNull ConstraintLayout linkToApple, @NonNull ConstraintLayout linkToFacebook,
      @NonNull ConstraintLayout linkToGoogle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appleName = appleName;
    this.appleSwitch = appleSwitch;
    this.bindEmail = bindEmail;
    this.emailName = emailName;
    this.facebookName = facebookName;
    this.facebookSwitch = facebookSwitch;
    this.googleName = googleName;
    this.googleSwitch = googleSwitch;
    this.linkToApple = linkToApple;
    this.linkToFacebook = linkToFacebook;
    this.linkToGoogle = linkToGoogle;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same CoordinatorLayout on every call.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Searches the root's descendants with ViewBindings.findChildViewById, which does not match the
   * root itself. On the first null it leaves the labeled block and throws; otherwise it builds a
   * new binding. Each call repeats every lookup.
   */
  @NonNull
  public static AccountSettingsBinding bind(@NonNull View rootView) {
    // Holds the ID most recently tried, so after a break it names the missing view. For example,
    // if the name view is found but the switch is not, id still holds R.id.apple_switch when the
    // throw runs.
    int id;
    // Labeled block: break missingId skips the return below and falls through to the error path.
    // Reaching the return means every required lookup succeeded.
    missingId: {
      id = R.id.apple_name;
      TextView appleName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appleName == null) {
        break missingId;
      }

      id = R.id.apple_switch;
      SwitchCompat appleSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (appleSwitch == null) {
        break missingId;
      }

      // Must exist for bind to succeed but is not passed to the constructor, so a layout without
      // this title fails even though the binding never exposes it.
      id = R.id.apple_title;
      TextView appleTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appleTitle == null) {
        break missingId;
      }

      id = R.id.bind_email;
      View bindEmail = ViewBindings.findChildViewById(rootView, id);
      if (bindEmail == null) {
        break missingId;
      }

      id = R.id.email_name;
      TextView emailName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailName == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      TextView emailNameTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.email_name_title);

      id = R.id.facebook_name;
      TextView facebookName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (facebookName == null) {
        break missingId;
      }

      id = R.id.facebook_switch;
      SwitchCompat facebookSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (facebookSwitch == null) {
        break missingId;
      }

      id = R.id.facebook_title;
      TextView facebookTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (facebookTitle == null) {
        break missingId;
      }

      id = R.id.google_name;
      TextView googleName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (googleName == null) {
        break missingId;
      }

      id = R.id.google_switch;
      SwitchCompat googleSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (googleSwitch == null) {
        break missingId;
      }

      id = R.id.google_title;
      TextView googleTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (googleTitle == null) {
        break missingId;
      }

      // Optional views: may be absent in some layout variants
      TextView lineName = (TextView) ViewBindings.findChildViewById(rootView, R.id.line_name);
      SwitchCompat lineSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, R.id.line_switch);
      TextView lineTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.line_title);

      id = R.id.link_to_apple;
      ConstraintLayout linkToApple = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (linkToApple == null) {
        break missingId;
      }

      id = R.id.link_to_facebook;
      ConstraintLayout linkToFacebook = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (linkToFacebook == null) {
        break missingId;
      }

      id = R.id.link_to_google;
      ConstraintLayout linkToGoogle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (linkToGoogle == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      ConstraintLayout linkToLine = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.link_to_line);

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The app bar ID comes from another package's R class rather than the app's own. This view
      // is also required but not stored.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // All required lookups passed by this point. The root is cast to CoordinatorLayout without a
      // check.
      return new AccountSettingsBinding((CoordinatorLayout) rootView, appleName, appleSwitch,
          bindEmail, emailName, facebookName, facebookSwitch, googleName, googleSwitch, linkToApple,
          linkToFacebook, linkToGoogle, toolbar);
    }
    // getResourceName turns the numeric ID into its package:type/name form, and throws
    // Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
