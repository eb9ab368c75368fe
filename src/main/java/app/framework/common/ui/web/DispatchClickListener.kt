/*
 * Same dispatch pattern as ActionClickListener, with different actions per id: reload the web
 * view, dismiss a device auth dialog, or go back from the notification screen. The target must be
 * the type its id expects, or the cast throws. Only ids 0 and 2 report the click to Sensors
 * tracking.
 */
package app.framework.common.ui.web

import android.view.View
import com.facebook.login.DeviceAuthDialog
import com.belvenix.app.ui.message.NotificationFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.highlight.HighlightImpl

// Shared click listener; methodId selects the target type and its action.
class DispatchClickListener(
    private val target: Any,
    private val methodId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (methodId) {
            0 -> {
                val t = target as ExternalWebFragment
                t.mBinding.webView.reload()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            1 -> {
                val t = target as DeviceAuthDialog
                t.dismiss()
            }
            2 -> {
                val t = target as NotificationFragment
                // Routes the close button through the activity's back handling rather than
                // removing the fragment directly.
                t.requireActivity().onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                val t = target as HighlightImpl
                if (t.autoDismiss) {
                    t.dismiss()
                }
            }
        }
    }
}
