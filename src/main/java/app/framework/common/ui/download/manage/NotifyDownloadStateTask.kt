package app.framework.common.ui.download.manage

import functional.Task

/**
 * Pushes true to the download state subject when run.
 */
class NotifyDownloadStateTask(private val viewModel: DownloadManageViewModel) : Task {

    override fun run() {
        viewModel.downloadStateSubject.onNext(true)
    }
}
