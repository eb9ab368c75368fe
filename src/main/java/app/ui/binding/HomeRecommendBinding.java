/*
 * Binds a FrameLayout that holds a single RecommendBannerView found by id; bind throws naming that
 * id if it is absent, and otherwise wraps the root and the banner.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.widgets.RecommendBannerView;

import com.opomah.app.R;

public final class HomeRecommendBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecommendBannerView homeRecommendBanner;

  public HomeRecommendBinding(@NonNull FrameLayout rootView,
      @NonNull RecommendBannerView homeRecommendBanner) {
    this.rootView = rootView;
    this.homeRecommendBanner = homeRecommendBanner;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.home_recommend_banner;
      // findChildViewById returns a View, so this cast throws ClassCastException if the view with
      // this id is of another type; a null result passes through the cast and is caught by the
      // check below.
      RecommendBannerView homeRecommendBanner = (RecommendBannerView) ViewBindings.findChildViewById(rootView, id);
      if (homeRecommendBanner == null) {
        break missingId;
      }

      return new HomeRecommendBinding((FrameLayout) rootView, homeRecommendBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
