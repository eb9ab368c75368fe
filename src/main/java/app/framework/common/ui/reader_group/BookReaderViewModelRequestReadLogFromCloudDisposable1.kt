package app.framework.common.ui.reader_group

import app.model.ReadLog

/**
 * Keeps read logs whose chapter differs from the given chapter.
 */
internal class BookReaderViewModelRequestReadLogFromCloudDisposable1(private val chapterId: Int) : Function1<ReadLog, Boolean> {
    /**
     * True for logs from another chapter; logs for the current chapter are filtered out.
     */
    override fun invoke(it: ReadLog) = it.chapterId != chapterId
}
