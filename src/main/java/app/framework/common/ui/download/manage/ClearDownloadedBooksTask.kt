/*
 * An Rx Action that, for each given book id, clears that book's cache and then deletes its
 * downloaded record through the view model's repository.
 */
package app.framework.common.ui.download.manage

import io.reactivex.functions.Action

class ClearDownloadedBooksTask(private val bookIds: Set<Number>, private val viewModel: DownloadManageViewModel) : Action {

    override fun run() {
        for (bookId in bookIds) {
            val id = bookId.toInt()
            val repository = viewModel.bookRepository
            repository.clearBookCache(id)
            repository.deleteDownloadBook(id)
        }
    }
}
