/*
 * Toggles the book's library membership on click, using the fragment's isInitialized flag, which
 * the favourite subscriber sets from the in-library state.
 */
package app.framework.common.ui.bookdetail

import group.deny.app.analytics.MarketingEventLogger
import group.deny.app.analytics.SensorsAnalyticsEvents

@Suppress("DEPRECATION")
internal class BookDetailAddToLibraryLambda(
    private val fragment: BookDetailFragment
) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        if (fragment.isInitialized) {
            fragment.bookViewModel.removeFromLibrary()
        } else {
            fragment.bookViewModel.addToLibrary()

            // Analytics events fire only when adding, not when removing.
            MarketingEventLogger.trackAddToWishlist(fragment.bookId)
            SensorsAnalyticsEvents.trackAddToLibrary(
                fragment.bookId,
                fragment.bookInfo?.bookType.toString(),
                true, "1"
            )
        }
    }
}
