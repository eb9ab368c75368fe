/*
 * Click handler with two modes. Mode 0 adds the book to the bookshelf, logs a wishlist event to
 * the marketing loggers, AppsFlyer and Sensors, then toggles the bars. Any other value scrolls the
 * catalog to its last row.
 */
package app.framework.common.ui.reader_group

import android.view.View
import com.appsflyer.AppsFlyerLib
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.app.analytics.MarketingEventLogger
import group.deny.app.analytics.SensorsAnalyticsEvents
import app.ui.binding.ReaderBinding

class ToolbarClickListener(target: WelvaNoFragment, actionType: Int): View.OnClickListener {
    val target = target
    val actionType = actionType

    override fun onClick(view: View?) {
        when (actionType) {
            0 -> {
                target.bookReaderViewModel.addToBookshelf()
                MarketingEventLogger.logFacebookWishlist(target.bookId.toString())
                MarketingEventLogger.mAnalytics.logAddToWishlist()
                AppsFlyerLib.getInstance().logEvent(MarketingEventLogger.mContext, "af_add_to_wishlist", null)
                // sectionId becomes the string "null" when there is no book info.
                SensorsAnalyticsEvents.trackAddToLibrary(target.bookId.toString(), target.bookReaderViewModel.getBookInfo()?.sectionId.toString(), true, "2")
                target.toggleBars()
            }
            else -> {
                // brightness holds the row count stored by ScrollListener. With 50 rows, this
                // scrolls row 49 to the top over 200 ms. The check skips the scroll until rows
                // have been counted.
                if (target.brightness > 0) (target.binding as ReaderBinding).readerCatalog.smoothScrollToPositionFromTop(target.brightness - 1, 0, 200)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
