/*
 * Handles a click by asking the activity's update manager to complete the in-app update, then
 * reports the click to analytics.
 */
package app.framework.common.ui.main

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

internal class InstallUpdateClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        MainActivity.DEFAULT_INDEX
        activity.inAppUpdateLifecycle.appUpdateManager.completeUpdate()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
