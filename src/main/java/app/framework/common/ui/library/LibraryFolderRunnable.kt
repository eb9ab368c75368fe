package app.framework.common.ui.library

import androidx.lifecycle.r0_2
import app.framework.common.ui.search.hint.SearchHintViewModel
import task.DeferredTask

class LibraryFolderRunnable internal constructor(
    private val owner: r0_2,
    private val text: String,
    private val type: Int,
) : DeferredTask {

    /**
     * Type 0 creates a folder named by text on a LibraryViewModel owner. Any other type saves text
     * as a search keyword.
     */
    override fun run() {
        when (type) {
            0 -> {
                val viewModel = owner as LibraryViewModel
                viewModel.bookShelfRepository.createFolder(text)
            }

            else -> {
                val viewModel = owner as SearchHintViewModel
                viewModel.repository.saveKeyword(text)
            }
        }
    }
}
