/*
 * Builds a menu handler that opens the catalog screen for the chosen book, passing its id as a
 * string, and then logs the catalog event to both analytics loggers.
 */
package app.framework.common.ui.library

import app.framework.common.ui.bookdetail.index.BookIndexActivity
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.model.ExtendBookShelf
import group.deny.app.analytics.MarketingEventLogger

internal fun OpenCatalogAction(
    dialog: LibraryBookInfoDialog
) = { it: ExtendBookShelf ->
    val context = dialog.requireContext()
    BookIndexActivity.start(context, it.bookShelf.bookId.toString())
    MarketingEventLogger.mFbLogger.logEvent("lib_dia_menu_catalog", null)
    MarketingEventLogger.mAnalytics.trackMenuCatalog()
}
