/*
 * Reacts to a Boolean emission by adding the fragment's book to the library and logging the
 * marketing and analytics events for it.
 */
package app.framework.common.ui.reader_group

import group.deny.app.analytics.MarketingEventLogger
import group.deny.app.analytics.SensorsAnalyticsEvents

class BookInLibObserver(private val fragment: WelvaNoFragment) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // Acts only when the emitted flag is false and isInLibLazy holds true; a true emission
        // does nothing.
        if (!it && fragment.isInLibLazy.value) {
            fragment.viewModel.addToLibrary()
            MarketingEventLogger.logFacebookWishlist(
                fragment.bookId.toString()
            )
            // Chapter count is sent as text, "0" when there is no current book or it has no count.
            SensorsAnalyticsEvents.trackAddToLibrary(
                fragment.bookId.toString(),
                fragment.viewModel.currentBook()?.chapterCount?.toString() ?: "0",
                false,
                "6"
            )
        }
    }
}
