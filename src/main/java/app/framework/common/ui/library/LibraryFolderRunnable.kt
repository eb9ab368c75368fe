/*
 * Runs one repository call with the text, chosen by type: 0 creates a folder with that name, and
 * any other value deletes that chapter.
 */
package app.framework.common.ui.library

import androidx.lifecycle.ViewModel
import app.framework.common.ui.search.hint.SearchHintViewModel
import io.reactivex.functions.Action as DeferredTask

class LibraryFolderRunnable internal constructor(
    private val owner: ViewModel,
    private val text: String,
    private val type: Int,
) : DeferredTask {

    override fun run() {
        when (type) {
            0 -> {
                // The owner must be the view model class matching the type, or the cast throws
                // ClassCastException.
                val viewModel = owner as LibraryViewModel
                viewModel.bookShelfRepository.createFolder(text)
            }

            else -> {
                val viewModel = owner as SearchHintViewModel
                viewModel.repository.deleteChapter(text)
            }
        }
    }
}
