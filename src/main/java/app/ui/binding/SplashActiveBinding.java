/*
 * Binds a splash screen layout with a ConstraintLayout root. It exposes a full image, a logo image
 * and text, an inner ConstraintLayout, and a countdown container with its number text. bind
 * resolves seven descendants in a fixed order and builds the binding only if all are present,
 * otherwise throwing a NullPointerException with the first missing id's name. The
 * LinearLayoutCompat with id splash_active_logo is required but not kept.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.opomah.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SplashActiveBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView splashImage;

  @NonNull
  public final ShapeableImageView logoImage;

  @NonNull
  public final AppCompatTextView logoText;

  @NonNull
  public final ConstraintLayout activeView;

  @NonNull
  public final LinearLayoutCompat countdownLayout;

  @NonNull
  public final AppCompatTextView countdownText;

  /**
   * The constructor takes the root plus six views in the same order as the fields, so each
   * argument lands in the field at the matching position.
   */
  public SplashActiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView splashImage, @NonNull ShapeableImageView logoImage,
      @NonNull AppCompatTextView logoText, @NonNull ConstraintLayout activeView,
      @NonNull LinearLayoutCompat countdownLayout, @NonNull AppCompatTextView countdownText) {
    this.rootView = rootView;
    this.splashImage = splashImage;
    this.logoImage = logoImage;
    this.logoText = logoText;
    this.activeView = activeView;
    this.countdownLayout = countdownLayout;
    this.countdownText = countdownText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashActiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.splash_active;
      AppCompatImageView splashImage =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (splashImage == null) {
        break missingId;
      }

      id = R.id.splash_active_logo;
      // The logo container is checked between the splash image and the logo parts. A layout
      // missing it fails here even though no field holds it.
      LinearLayoutCompat activeLogo = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (activeLogo == null) {
        break missingId;
      }

      id = R.id.splash_active_logo_iv;
      ShapeableImageView logoImage =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.splash_active_logo_tv;
      AppCompatTextView logoText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (logoText == null) {
        break missingId;
      }

      id = R.id.splash_active_view;
      // activeView is a descendant found by the id splash_active_view and cast to
      // ConstraintLayout. It is a separate view from rootView, not the root itself.
      ConstraintLayout activeView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (activeView == null) {
        break missingId;
      }

      id = R.id.splash_countdown;
      LinearLayoutCompat countdownLayout =
          (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (countdownLayout == null) {
        break missingId;
      }

      // The countdown number is checked last, so it is reported only when all six earlier views
      // were found.
      id = R.id.splash_countdown_num;
      AppCompatTextView countdownText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      return new SplashActiveBinding((ConstraintLayout) rootView, splashImage, logoImage, logoText,
          activeView, countdownLayout, countdownText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
