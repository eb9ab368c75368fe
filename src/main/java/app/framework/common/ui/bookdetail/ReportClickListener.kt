/*
 * Routes a click by type. Type 0 expects extra to be an Infringement and passes its reason to the
 * dialog's nullable submit callback. Any other type invokes target as a one-argument lambda with
 * extra. Both branches then track the click.
 */
package app.framework.common.ui.bookdetail

import android.view.View
import app.model.Infringement
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ReportClickListener(val type: Int, val target: Any, val extra: Any?) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                (target as BookInfringementReportDialog).let { dialog ->
                    dialog.onSubmitCallback?.invoke((extra as Infringement).reason)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                (target as (Any?) -> Unit).invoke(extra)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
