package app.framework.common.ui.history

import functions.DeferredTask

class BookDeleteTask(
    private val bookIds: Set<Number>,
    private val viewModel: HistoryViewModel,
    private val deleteMode: Boolean
) : DeferredTask {

    override fun run() {
        bookIds.forEach { id ->
            val bookId = id.toInt()
            viewModel.repository.apply {
                removeFavorite(bookId)
                // removeFavorite always runs once per id. The extra steps run only in delete mode.
                if (deleteMode) {
                    markRead(bookId)
                    removeFavorite(bookId)
                    startDownload(bookId)
                }
            }
        }
    }

}
