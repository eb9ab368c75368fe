/*
 * Back-press handler that, before leaving the reader, starts the book's download worker, then logs
 * exit and end-of-read analytics, then exits the reader.
 */
package app.framework.common.ui.reader

import group.deny.app.analytics.Analytics
import group.deny.app.analytics.ReaderEvents
import group.deny.app.data.worker.DownloadWorker

internal class BackPressedAnalytics(private val fragment: ReaderFragment) : () -> Unit {
    override fun invoke() {
        DownloadWorker.start(fragment.bookId)
        ReaderEvents.trackExit(fragment.bookId.toString())
        Analytics.trackRead(
            fragment.bookId.toString(),
            (fragment.viewModel.getBook()?.lastChapterId).toString(),
            end = true,
            "3"
        )
        fragment.exitReader()
    }
}
