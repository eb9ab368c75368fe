package app.framework.common.ui.library

import androidx.lifecycle.s_2
import com.opomah.app.R
import group.deny.app.data.worker.WorkEnqueuer

/**
 * Runs after a delete attempt. Selection is cleared and a bookshelf push is queued whether or not
 * the delete succeeded.
 */
class DeleteResultHandler(
    private val host: LibraryFragment,
) : (Boolean) -> Unit {
    override fun invoke(isDeleted: Boolean) {
        // The toast shows only on success.
        if (isDeleted) {
            s_2.i(host.requireContext(), host.getString(R.string.delete_successful))
        }
        host.selectAdapter.clearSelection()
        host.folderBookAdapter.resetSelection()
        WorkEnqueuer.enqueueBookshelfPushWorker()
    }
}
