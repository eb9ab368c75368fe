/*
 * start is schedule with subscribeOnly false, and both go to WorkEnqueuer.
 */
package group.deny.app.data.worker

/**
 * The reader's entry to the book download run by DownloadBookWorker.
 */
object DownloadWorker {
    fun start(bookId: Int) = WorkEnqueuer.enqueueDownloadBook(bookId, false)

    fun schedule(bookId: Int, subscribeOnly: Boolean) = WorkEnqueuer.enqueueDownloadBook(bookId, subscribeOnly)
}
