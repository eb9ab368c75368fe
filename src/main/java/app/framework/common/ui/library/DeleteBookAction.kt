/*
 * Builds the delete handler for a shelf book. It reuses the fragment's delete dialog, sets its
 * confirm callback and shows it with the hint string as the second argument. It then logs two
 * analytics events right away, before the user answers.
 */
package app.framework.common.ui.library

import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import com.opomah.app.R
import app.model.ExtendBookShelf
import group.deny.app.analytics.MarketingEventLogger

internal fun DeleteBookAction(
    fragment: LibraryFragment,
    dialog: LibraryBookInfoDialog
) = { it: ExtendBookShelf ->
    fragment.deleteDialog.apply {
        // onDelete is replaced on each call, so a confirm deletes only the book tapped last; the
        // boolean is passed on as the favorite flag.
        onDelete = { isFavoriteChecked: Boolean ->
            val bookIds = setOf(it.bookShelf.bookId)
            fragment.viewModel.deleteBooks(bookIds, isFavoriteChecked)
        }
    }.show(
        fragment.childFragmentManager,
        dialog.getString(R.string.dialog_book_info_delete_dialog_hint)
    )

    MarketingEventLogger.mFbLogger.logEvent("lib_dia_menu_delete", null)
    MarketingEventLogger.mAnalytics.trackMenuDelete()
}
