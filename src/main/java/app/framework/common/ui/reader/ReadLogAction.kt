/*
 * Resumes reading from a saved read-log entry: it shows loading, stores the entry's chapter index
 * on the fragment, then subscribes the view model to that book and chapter.
 */
package app.framework.common.ui.reader

import dc.ReadLogEntry

class ReadLogAction(private val fragment: ReaderFragment, private val log: ReadLogEntry) :
    () -> Unit {
    override fun invoke() {
        fragment.setLoading(true)
        fragment.lastChapterIndex = log.chapterIndex
        fragment.viewModel.subscribeCurrentChapter(log.bookId, log.chapterIndex, isLocalPay = false)
    }
}
