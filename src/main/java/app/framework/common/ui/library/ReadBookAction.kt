/*
 * Builds a menu handler that starts the reader for the chosen book with the "library" source tab,
 * passing the id unconverted. It then logs the read event to both analytics loggers.
 */
package app.framework.common.ui.library

import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.framework.common.ui.reader.ReaderActivity
import app.model.ExtendBookShelf
import group.deny.app.analytics.MarketingEventLogger

internal fun ReadBookAction(
    dialog: LibraryBookInfoDialog
): (ExtendBookShelf) -> Unit = {
    ReaderActivity.ReaderLauncher.start(
        dialog.requireContext(),
        it.bookShelf.bookId,
        sourceTab = "library"
    )

    MarketingEventLogger.mFbLogger.logEvent("lib_dia_menu_read", null)
    MarketingEventLogger.mAnalytics.trackMenuRead()
}
