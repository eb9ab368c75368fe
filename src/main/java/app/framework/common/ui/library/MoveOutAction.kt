/*
 * Builds the "move out" handler for a book inside a folder. It runs the same migration check and
 * login gate as the other actions, then removes the book from its folder in the background and
 * refreshes the folder list. If the folder is left empty, it hides the folder view and starts a
 * background job for that folder.
 */
package app.framework.common.ui.library

import android.view.View
import androidx.lifecycle.ToastsAndDimens
import app.framework.common.ui.bookdetail.BookDetailLibraryAction
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import com.opomah.app.R
import app.model.ExtendBookShelf
import group.deny.app.analytics.MarketingEventLogger
import io.reactivex.internal.functions.Functions
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

internal fun MoveOutAction(
    fragment: LibraryFragment,
    dialog: LibraryBookInfoDialog
) = action@{ it: ExtendBookShelf ->
    if (fragment.migrationWarning) {
        ToastsAndDimens.showShortToast(
            dialog.requireContext(),
            dialog.getString(R.string.library_book_migration_full)
        )
        return@action
    }
    fragment.launchAfterLogin(scene = "library") {
        // The folder name comes from the book's shelf entry, not from the fragment, so clearing
        // fragment.folderName below does not change it.
        val folderName = it.bookShelf.folderName
        fragment.viewModel.run {
            // Both tasks run on the io scheduler; their subscriptions are kept by the view model
            val removeBooks = Completable.fromAction(FolderBookSyncRunnable(this, setOf(it.bookShelf.bookId), false))
                .subscribeOn(Schedulers.io())
                .subscribe(BookDetailLibraryAction(this, 1), Functions.ON_ERROR_MISSING)
            disposables.add(removeBooks)
            // The refresh and the empty check run at once on the calling thread, not after the io
            // removal finishes, so isEmpty() sees whatever the adapter holds at that moment.
            fragment.folderBookAdapter.notifyDataSetChanged()
            if (fragment.folderBookAdapter.data.isEmpty()) {
                fragment.folderBinding.bgFolderView.visibility = View.GONE
                // The empty string resets the fragment's open-folder name along with hiding the
                // folder view.
                fragment.folderName = ""
                val moveFolder = Completable.fromAction(LibraryFolderRunnable(this, folderName, 0))
                    .subscribeOn(Schedulers.io())
                    .subscribe()
                disposables.add(moveFolder)
            }
            // Both events are logged once the tasks are started, not when they finish.
            MarketingEventLogger.mFbLogger.logEvent("lib_dia_menu_move_out", null)
            MarketingEventLogger.mAnalytics.trackMenuMoveOut()
        }
    }
}
