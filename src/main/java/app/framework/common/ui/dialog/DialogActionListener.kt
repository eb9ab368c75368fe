/*
 * Click listener for an action dialog's button. It runs the dialog's own click handling, reports a
 * popup click when the dialog has an item, and always ends with the autotrack call.
 */
package app.framework.common.ui.dialog

import android.view.View
import app.framework.common.view.actiondialog.ActionDialogType2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.app.analytics.SensorsAnalyticsEvents

/**
 * Click listener shared through [kind]; the action dialogs' confirm button is its one caller.
 */
class DialogActionListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // target must be an ActionDialogType2, or the cast throws.
        val dialog = target as ActionDialogType2
        dialog.performClick(view)
        dialog.item?.let {
            SensorsAnalyticsEvents.trackPopupClick(
                it.id.toString(), "2", it.reportType, it.reportSource, it.reportExtra
            )
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
