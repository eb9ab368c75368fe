package app.framework.common.ui.download.manage

import io.reactivex.functions.Action

/**
 * An Rx Action that emits true on the view model's refreshSubject each time it runs.
 */
class NotifyDownloadStateTask(private val viewModel: DownloadManageViewModel) : Action {

    override fun run() {
        viewModel.refreshSubject.onNext(true)
    }
}
