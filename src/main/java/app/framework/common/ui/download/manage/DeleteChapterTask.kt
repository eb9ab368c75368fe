/*
 * An Rx Action that calls the repository's updateBookProgress with chapterId followed by three
 * zero values, and does nothing else.
 */
package app.framework.common.ui.download.manage

import io.reactivex.functions.Action

class DeleteChapterTask(private val viewModel: DownloadManageViewModel,
                               private val chapterId: Int) : Action {

    override fun run() {
        viewModel.bookRepository.updateBookProgress(
                chapterId,
                0,
                0,
                0)
    }
}
