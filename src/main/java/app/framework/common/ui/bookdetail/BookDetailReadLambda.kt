/*
 * Starts the reader for the current book from the detail page, then logs a read event.
 */
package app.framework.common.ui.bookdetail

import app.framework.common.ui.reader.ReaderActivity
import group.deny.app.analytics.MarketingEventLogger

internal class BookDetailReadLambda(
    private val fragment: BookDetailFragment
) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        // A non-numeric bookId falls back to 0 here instead of throwing.
        val readerIntent = ReaderActivity.Navigator.createIntent(
            fragment.bookId.toIntOrNull() ?: 0,
            0,
            context = fragment.requireContext(),
            sourcePage = "details",
            rankType = "2"
        )
        fragment.startActivity(readerIntent)
        MarketingEventLogger.mAnalytics.detailRead()
    }
}
