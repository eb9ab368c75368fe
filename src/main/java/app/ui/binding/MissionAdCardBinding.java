/*
 * Binds a mission card rooted in a CardView. The card holds a title background, a complete button,
 * a finish image, a LimitChronometer timer, an EpoxyRecyclerView and a daily title. bind looks up
 * the six children in a fixed order and throws on the first missing id, naming it. When all six
 * are present, it casts the root to CardView and passes everything to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import app.framework.common.widgets.LimitChronometer;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.opomah.app.R;

public final class MissionAdCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final View cardTitleBg;

  @NonNull
  public final AppCompatTextView missionAdButtonComplete;

  @NonNull
  public final ImageView missionAdFinish;

  @NonNull
  public final LimitChronometer missionAdTiming;

  @NonNull
  public final EpoxyRecyclerView rvWatchAd;

  @NonNull
  public final AppCompatTextView tvDailyTitle;

  /**
   * Stores the references as given with no checks; the presence checks live in bind.
   */
  public MissionAdCardBinding(@NonNull CardView rootView, @NonNull View cardTitleBg,
      @NonNull AppCompatTextView missionAdButtonComplete, @NonNull ImageView missionAdFinish,
      @NonNull LimitChronometer missionAdTiming, @NonNull EpoxyRecyclerView rvWatchAd,
      @NonNull AppCompatTextView tvDailyTitle) {
    this.rootView = rootView;
    this.cardTitleBg = cardTitleBg;
    this.missionAdButtonComplete = missionAdButtonComplete;
    this.missionAdFinish = missionAdFinish;
    this.missionAdTiming = missionAdTiming;
    this.rvWatchAd = rvWatchAd;
    this.tvDailyTitle = tvDailyTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionAdCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_title_bg;
      // This lookup has no cast, unlike the others, so any view class carrying card_title_bg is
      // accepted.
      View cardTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (cardTitleBg == null) {
        break missingId;
      }

      id = R.id.mission_ad_button_complete;
      AppCompatTextView missionAdButtonComplete = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (missionAdButtonComplete == null) {
        break missingId;
      }

      id = R.id.mission_ad_finish;
      ImageView missionAdFinish = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (missionAdFinish == null) {
        break missingId;
      }

      id = R.id.mission_ad_timing;
      // The cast throws ClassCastException if the view under this id is not a LimitChronometer.
      LimitChronometer missionAdTiming = (LimitChronometer) ViewBindings.findChildViewById(rootView, id);
      if (missionAdTiming == null) {
        break missingId;
      }

      id = R.id.rv_watch_ad;
      EpoxyRecyclerView rvWatchAd = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvWatchAd == null) {
        break missingId;
      }

      id = R.id.tv_daily_title;
      AppCompatTextView tvDailyTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDailyTitle == null) {
        break missingId;
      }

      // The CardView cast runs only after all six children are found, so a missing child is
      // reported ahead of a wrong root type.
      return new MissionAdCardBinding((CardView) rootView, cardTitleBg, missionAdButtonComplete,
          missionAdFinish, missionAdTiming, rvWatchAd, tvDailyTitle);
    }
    // For example, a layout without rv_watch_ad passes the first four checks, breaks at the fifth,
    // and the message names rv_watch_ad.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
