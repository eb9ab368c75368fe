/*
 * Logs one banner-show marketing event for each entry in the list, with a fixed position value and
 * the entry's id as text. An empty list logs nothing.
 */
package app.framework.common.ui.home

import androidx.core.os.bundleOf
import group.deny.app.analytics.MarketingEventLogger
import app.model.ActOperationList

object BannerShowLogger : (ActOperationList) -> Unit {

    override fun invoke(p1: ActOperationList) {
        p1.list.forEach {
            val eventId = it.id.toString()
            MarketingEventLogger.mFbLogger.logEvent(
                "event_banner_show",
                bundleOf("position" to "21", "event_id" to eventId)
            )
        }
    }

}
