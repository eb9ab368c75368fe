/*
 * Queues the bookshelf push worker after every delete result, whether true or false.
 */
package app.framework.common.ui.bookdetail

import group.deny.app.data.worker.WorkEnqueuer

internal object BookDetailDeleteResultSubscriber : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        WorkEnqueuer.enqueueBookshelfPushWorker()
    }
}
