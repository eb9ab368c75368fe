/*
 * Binds the settings screen, whose root is a CoordinatorLayout holding a toolbar, an app bar and
 * rows for environment selection, privacy, terms, account settings, notifications, cache clearing
 * and update checks. bind runs twenty-two lookups in a fixed order and throws a
 * NullPointerException naming the first id not found. Otherwise it passes sixteen views plus the
 * root to the constructor. The root fills both rootView and container, so those two fields always
 * hold the same view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.opomah.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsPageBinding implements ViewBinding {
  @NonNull public final CoordinatorLayout rootView;

  @NonNull public final RadioGroup environmentGroup;

  @NonNull public final FrameLayout privacyLayout;

  @NonNull public final FrameLayout termsLayout;

  @NonNull public final FrameLayout accountSettingsLayout;

  @NonNull public final TextView adIdText;

  @NonNull public final View notificationDivider;

  @NonNull public final TextView notifyTurnText;

  @NonNull public final ConstraintLayout notifyViewLayout;

  @NonNull public final CoordinatorLayout container;

  @NonNull public final TextView bottomText;

  @NonNull public final TextView cacheSizeText;

  @NonNull public final FrameLayout checkUpdateLayout;

  @NonNull public final ProgressBar checkUpdateProgress;

  @NonNull public final FrameLayout clearCacheLayout;

  @NonNull public final Toolbar toolbar;

  @NonNull public final View topDivider;

  /**
   * There are seventeen parameters with many repeated types: five FrameLayouts, four TextViews,
   * two Views and two CoordinatorLayouts. Argument order is the only thing tying each view to its
   * field, and a swap still compiles.
   */
  public SettingsPageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RadioGroup environmentGroup, @NonNull FrameLayout privacyLayout,
      @NonNull FrameLayout termsLayout, @NonNull FrameLayout accountSettingsLayout,
      @NonNull TextView adIdText, @NonNull View notificationDivider,
      @NonNull TextView notifyTurnText, @NonNull ConstraintLayout notifyViewLayout,
      @NonNull CoordinatorLayout container, @NonNull TextView bottomText,
      @NonNull TextView cacheSizeText, @NonNull FrameLayout checkUpdateLayout,
      @NonNull ProgressBar checkUpdateProgress, @NonNull FrameLayout clearCacheLayout,
      @NonNull Toolbar toolbar, @NonNull View topDivider) {
    this.rootView = rootView;
    this.environmentGroup = environmentGroup;
    this.privacyLayout = privacyLayout;
    this.termsLayout = termsLayout;
    this.accountSettingsLayout = accountSettingsLayout;
    this.adIdText = adIdText;
    this.notificationDivider = notificationDivider;
    this.notifyTurnText = notifyTurnText;
    this.notifyViewLayout = notifyViewLayout;
    this.container = container;
    this.bottomText = bottomText;
    this.cacheSizeText = cacheSizeText;
    this.checkUpdateLayout = checkUpdateLayout;
    this.checkUpdateProgress = checkUpdateProgress;
    this.clearCacheLayout = clearCacheLayout;
    this.toolbar = toolbar;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsPageBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so a break leaves the failing id. For example, a
    // layout lacking about_environment2 stops at the third lookup, and the message names it.
    missingId: {
      id = R.id.about_environment;
      RadioGroup environmentGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (environmentGroup == null) {
        break missingId;
      }

      // All three environment radio buttons must exist, but only their RadioGroup reaches the
      // constructor.
      id = R.id.about_environment1;
      RadioButton aboutEnvironment1 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (aboutEnvironment1 == null) {
        break missingId;
      }

      id = R.id.about_environment2;
      RadioButton aboutEnvironment2 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (aboutEnvironment2 == null) {
        break missingId;
      }

      id = R.id.about_environment3;
      RadioButton aboutEnvironment3 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (aboutEnvironment3 == null) {
        break missingId;
      }

      id = R.id.about_privacy;
      FrameLayout privacyLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.about_terms;
      FrameLayout termsLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (termsLayout == null) {
        break missingId;
      }

      id = R.id.account_settings;
      FrameLayout accountSettingsLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsLayout == null) {
        break missingId;
      }

      id = R.id.ad_id;
      TextView adIdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adIdText == null) {
        break missingId;
      }

      id = R.id.notification_divider;
      // This lookup has no cast, so any view type under this id is accepted; the same holds for
      // top_divider.
      View notificationDivider = ViewBindings.findChildViewById(rootView, id);
      if (notificationDivider == null) {
        break missingId;
      }

      // The notification row's image and title text are required for success, but only the row
      // layout and its turn text go to the constructor.
      id = R.id.setting_notify_right;
      ImageView settingNotifyRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (settingNotifyRight == null) {
        break missingId;
      }

      id = R.id.setting_notify_title;
      TextView settingNotifyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingNotifyTitle == null) {
        break missingId;
      }

      id = R.id.setting_notify_turn;
      TextView notifyTurnText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notifyTurnText == null) {
        break missingId;
      }

      id = R.id.setting_notify_view;
      ConstraintLayout notifyViewLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (notifyViewLayout == null) {
        break missingId;
      }

      // The cast sits mid-chain, so a root that is not a CoordinatorLayout throws
      // ClassCastException here only after the first thirteen lookups succeed; an earlier miss
      // still reports its missing id instead.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.settings_bottomtext;
      TextView bottomText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.settings_cache_size;
      TextView cacheSizeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cacheSizeText == null) {
        break missingId;
      }

      id = R.id.settings_check_update;
      FrameLayout checkUpdateLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (checkUpdateLayout == null) {
        break missingId;
      }

      id = R.id.settings_check_update_progress;
      ProgressBar checkUpdateProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (checkUpdateProgress == null) {
        break missingId;
      }

      id = R.id.settings_clear_cache;
      FrameLayout clearCacheLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (clearCacheLayout == null) {
        break missingId;
      }

      // The content LinearLayout must exist for bind to succeed, but it is not stored.
      id = R.id.settings_content_view;
      LinearLayout settingsContentView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsContentView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // This id is taken from another package's R class rather than com.opomah.app.R; the
      // AppBarLayout found under it is only required to exist.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the lookup order; container fills both the
      // first and the tenth slot.
      return new SettingsPageBinding(container, environmentGroup, privacyLayout,
          termsLayout, accountSettingsLayout, adIdText, notificationDivider, notifyTurnText,
          notifyViewLayout, container, bottomText, cacheSizeText, checkUpdateLayout,
          checkUpdateProgress, clearCacheLayout, toolbar, topDivider);
    }
    // Reached only through a break; the resource name derived from id replaces the raw integer in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
