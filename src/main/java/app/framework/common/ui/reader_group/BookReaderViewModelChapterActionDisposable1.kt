package app.framework.common.ui.reader_group

import chapter.ChapterRequest
import chapter.ChapterState
import io.reactivex.SingleSource

/**
 * Ignores the request and always fetches with id 0 and all-zero positions.
 */
internal class BookReaderViewModelChapterActionDisposable1(
    private val model: BookReaderViewModel
) : Function1<ChapterRequest, SingleSource<out ChapterState>> {
    override fun invoke(it: ChapterRequest): SingleSource<out ChapterState> {
        return model.fetchChapter(0, false, 0, 0, tag = model.tag)
    }
}
