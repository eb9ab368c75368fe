package app.framework.common.ui.library

import android.view.View
import androidx.lifecycle.i
import app.framework.common.checkLoginAndRun
import app.framework.common.ui.bookdetail.BookDetailLibraryAction
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import com.opomah.app.R
import app.model.ExtendBookShelf
import group.deny.app.analytics.MarketingEventLogger
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.completable.d_2
import io.reactivex.internal.operators.completable.g_2
import td.RxSchedulers

private fun MoveOutAction(
    fragment: LibraryFragment,
    dialog: LibraryBookInfoDialog
) = action@{ it: ExtendBookShelf ->
    if (fragment.migrationInProgress) {
        i(
            dialog.requireContext(),
            dialog.getString(R.string.library_book_migration_full)
        )
        return@action
    }
    fragment.checkLoginAndRun(source = "library") {
        // The folder name is read before removal so the folder can still be moved if it ends up
        // empty.
        val folderName = it.bookShelf.folderName
        fragment.viewModel.run {
            // Both tasks run on the io scheduler; their subscriptions are kept by the view model
            val removeBooks = g_2(
                d_2(RemoveBooksTask(this, setOf(it.bookShelf.bookId), false))
                    .subscribeOn(RxSchedulers.io),
                Functions.d,
                BookDetailLibraryAction(this, 1)
            ).subscribe()
            // Kept in the view model's disposables so the work is cleared with the view model.
            disposables.add(removeBooks)
            // The adapter is refreshed at once, without waiting for the removal to finish.
            fragment.adapter.notifyDataSetChanged()
            // An empty adapter means the folder has no books left, so the folder view is hidden
            // and the current folder reset to the root.
            if (fragment.adapter.data.isEmpty()) {
                fragment.binding.bgFolderView.visibility = View.GONE
                fragment.currentFolder = ""
                // Runs alongside the removal with no ordering between the two.
                val moveFolder = d_2(MoveFolderTask(this, folderName, 0))
                    .subscribeOn(RxSchedulers.io)
                    .subscribe()
                disposables.add(moveFolder)
            }
            MarketingEventLogger.mFbLogger.logEvent("lib_dia_menu_move_out", null)
            MarketingEventLogger.mAnalytics.trackMenuMoveOut()
        }
    }
}
