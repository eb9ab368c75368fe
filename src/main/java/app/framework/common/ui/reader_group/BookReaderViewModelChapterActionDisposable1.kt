/*
 * Maps each chapter request from the reader into a fetch through the model, passing the request's
 * chapter id, position and direction plus the model's tag.
 */
package app.framework.common.ui.reader_group

import chapter.ChapterRequest
import chapter.ChapterState
import io.reactivex.SingleSource

/**
 * Fetches the requested chapter at the requested position and direction.
 */
internal class BookReaderViewModelChapterActionDisposable1(
    private val model: BookReaderViewModel
) : Function1<ChapterRequest, SingleSource<out ChapterState>> {
    override fun invoke(it: ChapterRequest): SingleSource<out ChapterState> {
        // The second argument is always false here, while the refresh path passes the
        // auto-subscribe choice.
        return model.fetchChapter(it.chapterId, false, it.position, it.direction, tag = model.tag)
    }
}
