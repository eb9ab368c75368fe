/*
 * Handles clicks for several screens through one listener: methodId decides what type the target
 * is cast to and which action runs. A target that does not match its id fails with a
 * ClassCastException on the click. Ids 0 to 2 also pass the view to Sensors auto-tracking, and
 * every other id dismisses a HighlightImpl.
 */
package app.framework.common.ui.web

import android.view.View
import app.framework.common.ui.message.NotificationViewModel
import app.framework.common.view.actiondialog.ActionDialogType1
import com.belvenix.app.ui.message.NotificationFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.app.analytics.SensorsAnalyticsEvents
import group.deny.highlight.HighlightImpl

// Shared click listener; methodId selects the target type and its action.
class ActionClickListener(
    private val target: Any,
    private val methodId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (methodId) {
            0 -> {
                val t = target as ExternalWebFragment
                t.activity?.finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            // Runs the dialog's own click handling, then reports a popup click only when the
            // dialog has an item.
            1 -> {
                val t = target as ActionDialogType1
                t.performClick(view)
                t.item?.let {
                    SensorsAnalyticsEvents.trackPopupClick(
                        it.id.toString(),
                        "2",
                        it.reportType,
                        it.reportSource,
                        it.reportExtra
                    )
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            2 -> {
                val t = target as NotificationFragment
                t.mStateHelper.hideState()
                val model: NotificationViewModel = t.viewModel
                // Loading starts again from the first page instead of appending.
                model.requestMessageList(false)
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
