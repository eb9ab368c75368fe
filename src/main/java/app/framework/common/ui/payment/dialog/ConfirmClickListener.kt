/*
 * Forwards a tap to the owning RetainConfirmDialog's listener as onConfirm, then reports the click
 * to Sensors Data auto-tracking.
 */
package app.framework.common.ui.payment.dialog

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ConfirmClickListener(val fragment: RetainConfirmDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.listener?.onConfirm()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
