/*
 * Restarts reading after chapters are unlocked: it records spending, adds the emitted chapter ids,
 * signals an update, clears caches, reloads the current chapter and queues a book download.
 */
package app.framework.common.ui.reader_group

import group.deny.app.analytics.MarketingEventLogger
import group.deny.app.data.worker.WorkEnqueuer

class ReaderRestartObserver(private val fragment: WelvaNoFragment) : (IntArray) -> Unit {
    override fun invoke(it: IntArray) {
        with(fragment) {
            MarketingEventLogger.trackCreditsSpent(bookId.toString())
            viewModel.chapterIds.addAll(it.toList())
            viewModel.updateSignal.onNext(Unit)
            showLoading(true)
            // Both caches are emptied before loadChapter, so the reload starts without cached
            // pages or chapters.
            viewModel.pageCache.evictAll()
            viewModel.chapterCache.evictAll()
            val chapterId = viewModel.currentState().chapterId
            showLoading(true)
            viewModel.loadChapter(0, chapterId, true)
            // The download job gets the inverse of autoSubscribeFlag.
            WorkEnqueuer.enqueueDownloadBook(bookId, !autoSubscribeFlag)
        }
    }
}
