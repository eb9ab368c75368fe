/*
 * Handles a delete result: a toast appears only on success, but both adapters' selections are
 * cleared and a bookshelf push worker is enqueued in either case.
 */
package app.framework.common.ui.library

import androidx.lifecycle.ToastsAndDimens
import com.opomah.app.R
import group.deny.app.data.worker.WorkEnqueuer

class DeleteResultHandler(
    private val host: LibraryFragment,
) : (Boolean) -> Unit {
    override fun invoke(isDeleted: Boolean) {
        if (isDeleted) {
            ToastsAndDimens.showShortToast(host.requireContext(), host.getString(R.string.delete_successful))
        }
        host.selectAdapter.clearSelection()
        host.folderBookAdapter.resetSelection()
        WorkEnqueuer.enqueueBookshelfPushWorker()
    }
}
