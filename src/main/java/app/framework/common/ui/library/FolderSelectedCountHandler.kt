/*
 * Receives a folder name and its new selected count, stores the count in the matching shelf
 * entry's sortOrder, and redraws only that row in the shelf adapter.
 */
package app.framework.common.ui.library

import app.model.ExtendBookShelf

class FolderSelectedCountHandler(
    private val host: LibraryFragment
) : (Pair<String, Int>) -> Unit {

    override fun invoke(result: Pair<String, Int>) = with(host) {
        val (folderId, newSelectedCount) = result
        // The first entry whose folderName equals the given id wins; if none matches, the call
        // returns without changes.
        var targetFolderShelf: ExtendBookShelf? = null
        for (folderBookShelf in selectAdapter.data) {
            if (folderBookShelf.bookShelf.folderName == folderId) {
                targetFolderShelf = folderBookShelf
                break
            }
        }
        val folderShelf = targetFolderShelf ?: return@with
        folderShelf.sortOrder = newSelectedCount
        // The index is looked up again by name, which finds the same first match as the loop.
        val index = selectAdapter.data.indexOfFirst { it.bookShelf.folderName == folderShelf.bookShelf.folderName }
        // The banner header takes adapter position 0, so the data index shifts by one.
        if (selectAdapter.headerLayoutCount > 0) {
            // Example: data index 2 with a header becomes adapter position 3; the non-null payload
            // 1 lets the row rebind partially.
            selectAdapter.notifyItemChanged(index + 1, 1)
        } else {
            selectAdapter.notifyItemChanged(index, 1)
        }
    }
}
