/*
 * Reports each click on a view to the analytics helper and does nothing else.
 */
package app.framework.common.ui.home.tag;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Click listener whose only work is reporting the click to analytics.
 */
public final class TrackedClickListener implements View.OnClickListener {

  public final int listenerType;

  public TrackedClickListener(int listenerType) {
    this.listenerType = listenerType;
  }

  @Override
  public void onClick(View v) {
    // Every listenerType, 0 or any other, makes the same tracking call.
    switch (listenerType) {
      case 0:
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        return;

      default:
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        return;
    }
  }
}
