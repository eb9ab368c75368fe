/*
 * Handles a failed chapter request. On any throwable, it looks up the requested chapter's
 * neighbour ids and records a placeholder state as the current chapter and in the chapter cache.
 * It then emits a load event with a blank placeholder page. The throwable is not inspected. The
 * event is marked successful, so the reader still gets a page with prev/next links.
 */
package app.framework.common.ui.reader_group

import com.welvano.app.model.PlaceholderChapterModel
import readerstate.PlaceholderChapterState
import readerevent.ChapterLoadEvent

/**
 * On chapter load failure, caches a placeholder chapter state and shows
 * an empty placeholder page that keeps the prev/next links.
 */
internal class BookReaderViewModelRequestChapter3(private val viewModel: BookReaderViewModel, private val chapterId: Int, private val position: Int, private val direction: Int) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // Neighbour ids come from findPrevNext, since the failed request gave no state to read
        // them from.
        val (prev, next) = viewModel.findPrevNext(chapterId)

        val bookId = viewModel.bookId.toString()
        val placeholderState = PlaceholderChapterState(
            detail = chapterId,
            prevId = prev,
            bookName = bookId,
            nextId = next
        )
        viewModel.mCurrentChapter = placeholderState
        viewModel.chapterCache.put(chapterId, placeholderState)

        val placeholderModel = PlaceholderChapterModel(
            currentId = chapterId,
            prevId = prev,
            nextId = next,
            bookName = "",
            message = "",
            fontSize = viewModel.fontSize
        )

        viewModel.chapterLoadSubject.onNext(
            ChapterLoadEvent(
                toId = chapterId,
                page = position,
                direction = direction,
                isSuccess = true,
                item = placeholderModel as Any
            )
        )
    }
}
