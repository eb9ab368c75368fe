/*
 * Builds a tappable text span for detail-page tips; a tap runs the tips' listener, then reports
 * the click to SensorsData auto-tracking.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import span.TouchableSpan

class DetailTopTipsSpan(
    @JvmField val tips: DetailTopTips,
    unfocusedColor: Int,
    focusedColor: Int
) : TouchableSpan(unfocusedColor, focusedColor, true) {

    @SensorsDataInstrumented
    override fun onClick(widget: View) {
        // The listener is nullable, so with none set the tap is only tracked.
        tips.listener?.invoke()
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }

}
