package app.framework.common.ui.download.manage

import functional.Task

/**
 * The id is passed on as the book to reset; progress values are all set to zero.
 */
class DeleteChapterTask(private val viewModel: DownloadManageViewModel,
                               private val chapterId: Int) : Task {

    override fun run() {
        viewModel.repository.updateBookProgress(
                chapterId,
                0,
                0,
                0)
    }
}
