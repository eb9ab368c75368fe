/*
 * Applies a new bookshelf list to the library screen. It diffs the list into the shelf adapter. It
 * keeps the open folder view in sync with that folder's books, or hides the view when the folder
 * is gone. It then switches the screen between an empty state with recommendations and a content
 * state that may start a shelf request.
 */
package app.framework.common.ui.library

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import app.model.ExtendBookShelf
import com.opomah.app.R

internal class BookshelfAction(private val host: LibraryFragment) : (List<ExtendBookShelf>) -> Unit {
    override fun invoke(list: List<ExtendBookShelf>) {
        // Diffing needs both old and new data; when either is empty, the list is set directly.
        if (host.shelfAdapter.data.isNotEmpty() && list.isNotEmpty()) {
            val x = BookDiffCallback(host.shelfAdapter.data, list)
            val y = DiffUtil.calculateDiff(x, true)
            host.shelfAdapter.setNewDiffData(y, list)
        } else {
            host.shelfAdapter.setNewData(list)
        }
        // This check hides a folder view whose folder has vanished, so the next block only
        // refreshes a folder that still exists.
        if (host.folderBinding.bgFolderView.visibility == View.VISIBLE) {
            val currentFolder = list.find { it.bookShelf.folderName == host.folderName }
            if (currentFolder == null) {
                host.folderBinding.bgFolderView.visibility = View.GONE
            }
        }
        if (host.folderBinding.bgFolderView.visibility == View.VISIBLE) {
            val currentFolder = list.find { it.bookShelf.folderName == host.folderName }
            if (currentFolder != null) {
                val x = BookDiffCallback(host.folderBookAdapter.data, currentFolder.list)
                val y = DiffUtil.calculateDiff(x, true)
                host.folderBookAdapter.setNewDiffData(y, currentFolder.list)
            }
        }

        // This reads the adapter after the update, so an empty list shows the empty view, turns
        // off editing and selection, and asks for recommendations.
        if (host.shelfAdapter.data.isEmpty()) {
            host.shelfAdapter.setEmptyView(host.libraryEmptyView)
            host.folderBinding.shelfList.removeItemDecoration(host.bookItemDecoration)
            host.folderBinding.toolbar.menu.findItem(R.id.bookshelf_manager_edit).isVisible = false
            host.selectionController.selectionEnabled = false
            host.folderBinding.shelfList.scrollToPosition(0)
            host.libraryViewModel.requestRecommendListBooks()
            host.showRecommendEmpty()
        } else {
            // The decoration is added back only when none is attached, so repeated lists don't
            // stack it.
            if (host.folderBinding.shelfList.itemDecorationCount == 0) {
                host.folderBinding.shelfList.addItemDecoration(host.bookItemDecoration)
            }
            if (!host.isEditMode) {
                host.folderBinding.toolbar.menu.findItem(R.id.bookshelf_manager_edit).isVisible = true
                host.selectionController.selectionEnabled = true
                host.stateHelper.showContent()
                if (!host.libraryViewModel.loadState.isLoading) {
                    // On the first list, the request is deferred by 200 ms and the flag is set;
                    // later lists request at once when no load is running.
                    if (host.shelfRequested) {
                        host.requestShelf()
                    } else {
                        host.shelfRequested = true
                        host.folderBinding.shelfList.postDelayed(host.mDelayedLoadRunnable, 200)
                    }
                }
            }
        }
    }
}
