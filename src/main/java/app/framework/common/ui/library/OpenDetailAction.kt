/*
 * Builds a menu handler that opens the book detail screen for the chosen book with "library" as
 * its source, then logs the detail event to both analytics loggers.
 */
package app.framework.common.ui.library

import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.model.ExtendBookShelf
import group.deny.app.analytics.MarketingEventLogger

internal fun OpenDetailAction(
    dialog: LibraryBookInfoDialog
) = { it: ExtendBookShelf ->
    BookDetailActivity.start(dialog.requireContext(), it.bookShelf.bookId.toString(), "library")
    MarketingEventLogger.mFbLogger.logEvent("lib_dia_menu_detail", null)
    MarketingEventLogger.mAnalytics.trackMenuDetail()
}
