package app.framework.common.ui.login;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Click listener that only reports the click to the Sensors analytics tracker.
 */
public final class LoginClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
