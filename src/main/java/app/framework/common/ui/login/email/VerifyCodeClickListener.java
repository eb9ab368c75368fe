package app.framework.common.ui.login.email;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Click handler that reads the fragment's shared state and then reports the click to analytics
 * tracking.
 */
public final class VerifyCodeClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View it) {
        // Reads the fragment's static field; the value itself is not used.
        int state = LoginEmailVerifyCodeFragment.state;
        // Tracking is reported on every click, whatever the state value.
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }
}
