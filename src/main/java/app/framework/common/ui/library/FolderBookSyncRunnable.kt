/*
 * Runs as a deferred RxJava action that adds the given book ids to a folder through the view
 * model's repository. If the view model holds no books for that folder, every id is sent.
 * Otherwise only ids not already in the folder are sent, and nothing is sent when none remain.
 */
package app.framework.common.ui.library

import io.reactivex.functions.Action as DeferredTask

class FolderBookSyncRunnable internal constructor(
    private val viewModel: LibraryViewModel,
    private val bookIds: Set<Int>,
    private val replace: Boolean,
) : DeferredTask {
    private val folderName: String = ""

    override fun run() {
        val bookList = viewModel.folderBooks[folderName]

        if (bookList == null || bookList.isEmpty()) {
            viewModel.bookShelfRepository.updateBooks(
                folderName,
                bookIds.toMutableSet(),
                replace
            )
        } else {
            // Only the books that are not in the folder yet
            val list = mutableListOf<Int>()
            bookIds.forEach { bookId ->
                if (bookList.firstOrNull { it.bookShelf.bookId == bookId } == null) {
                    list.add(bookId)
                }
            }
            if (list.isNotEmpty()) {
                viewModel.bookShelfRepository.updateBooks(
                    folderName,
                    list.toMutableSet(),
                    replace
                )
            }
        }
    }
}
