package app.framework.common.ui.history

import io.reactivex.functions.Action as DeferredTask

class BookDeleteTask(
    private val bookIds: Set<Number>,
    private val viewModel: HistoryViewModel,
    private val deleteMode: Boolean
) : DeferredTask {

    override fun run() {
        bookIds.forEach { id ->
            val bookId = id.toInt()
            viewModel.repository.apply {
                addHistory(bookId)
                // addHistory always runs once per id. The extra steps run only in delete mode.
                if (deleteMode) {
                    clearBookCache(bookId)
                    deleteBookState(bookId)
                    deleteDownloadBook(bookId)
                }
            }
        }
    }

}
