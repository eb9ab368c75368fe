package app.framework.common.ui.login.email;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Click handler that reports the click to analytics tracking.
 */
public final class VerifyCodeClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View it) {
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }
}
