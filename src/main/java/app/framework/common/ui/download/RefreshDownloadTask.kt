/*
 * Asks the book repository to update the view model's book progress with the fixed values 1 and 0
 * and the given charge status.
 */
package app.framework.common.ui.download

import io.reactivex.functions.Action

class RefreshDownloadTask(
    val viewModel: DownloadViewModel,
    val chargeStatus: Int
) : Action {
    override fun run() {
        viewModel.bookRepository.updateBookProgress(
            viewModel.bookId,
            1,
            0,
            chargeStatus
        )
    }

}
