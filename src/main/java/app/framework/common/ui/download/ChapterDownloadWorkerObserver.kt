/*
 * Receives WorkManager status lists and looks only at the first WorkInfo: success shows a
 * "download success" toast and failure a "download failed" toast, while an empty list or any other
 * state does nothing.
 */
package app.framework.common.ui.download

import androidx.lifecycle.ToastsAndDimens
import androidx.work.WorkInfo

class ChapterDownloadWorkerObserver(
    private val fragment: ChapterDownloadFragment
) : (List<WorkInfo>) -> Unit {
    override fun invoke(workInfos: List<WorkInfo>) {
        if (workInfos.isNotEmpty()) {
            when (workInfos[0].state) {
                WorkInfo.State.SUCCEEDED -> {
                    ToastsAndDimens.showShortToast(fragment.requireContext(), "download success")
                }
                WorkInfo.State.FAILED -> {
                    ToastsAndDimens.showShortToast(fragment.requireContext(), "download failed")
                }
                else -> {
                }
            }
        }
    }
}
