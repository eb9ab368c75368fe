/*
 * Ends folder-name editing on the host and enqueues a bookshelf push worker, whatever the rename
 * result was.
 */
package app.framework.common.ui.library

import group.deny.app.data.worker.WorkEnqueuer

class RenameResultHandler(
    private val host: LibraryFragment,
) : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        host.apply {
            isFolderNameEditing = false
            WorkEnqueuer.enqueueBookshelfPushWorker()
        }
    }
}
