/*
 * Works as a mapping step over a loaded chapter state. It stores the state in the view model's
 * chapter cache under the requested id. When book details are available, it also emits a load
 * event built from the current chapter's neighbours and the balance. It then returns the input
 * unchanged.
 */
package app.framework.common.ui.reader_group

import com.welvano.app.model.ChapterModel
import readerstate.ChapterState
import resource.ResourceState
import readerevent.ChapterLoadEvent

/**
 * Caches chapter state and pushes load event to reader.
 */
internal class BookReaderViewModelRequestChapter1(private val viewModel: BookReaderViewModel, private val chapterId: Int, private val position: Int, private val direction: Int) : Function1<ChapterState, ChapterState> {
    override fun invoke(item: ChapterState): ChapterState {
        viewModel.chapterCache.put(chapterId, item)

        // Without book detail or a book, the step stops right after caching: no event is emitted
        // and the item is returned as is.
        val detail = viewModel.bookDetailSubject.value ?: return item
        val book = detail.book ?: return item

        // Neighbour ids are read from mCurrentChapter, not from the incoming item, so they are
        // those of whatever chapter the view model last recorded.
        val prevId = viewModel.mCurrentChapter.prevId
        val nextId = viewModel.mCurrentChapter.nextId
        // A missing balance value or missing data counts as 0.
        val balance = viewModel.balanceSubject.value?.data ?: 0

        val itemOrNull: Any? = ChapterModel(
            book = book,
            currentId = chapterId,
            prevId = prevId,
            nextId = nextId,
            balance = balance
        )

        // The event is sent with isSuccess false and the chapter model as its item, then the page
        // state is set to empty.
        viewModel.chapterLoadSubject.onNext(
            ChapterLoadEvent(
                toId = chapterId,
                page = position,
                direction = direction,
                isSuccess = false,
                item = itemOrNull
            )
        )
        viewModel.stateSubject.onNext(ResourceState.EmptyState)

        return item
    }
}
