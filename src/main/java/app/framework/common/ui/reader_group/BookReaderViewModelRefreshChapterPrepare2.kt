/*
 * Chooses which chapter to open when the reader refreshes, then starts the fetch at the
 * extension's saved position.
 */
package app.framework.common.ui.reader_group

import chapter.ChapterState
import io.reactivex.SingleSource
import app.model.BookExtension

internal class BookReaderViewModelRefreshChapterPrepare2(
    private val model: BookReaderViewModel,
    private val autoSub: Boolean,
    private val unlockSelected: Int
) : Function1<BookExtension, SingleSource<out ChapterState>> {
    override fun invoke(it: BookExtension): SingleSource<out ChapterState> {

        // mCurrentChapter is lateinit and may not be assigned yet
        val currentChapterId = try {
            model.mCurrentChapter.chapterId
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        // Priority runs: current chapter, then a positive saved id, then the extension's positive
        // chapterId, then firstChapterId; e.g. no current, saved 0, extension 12 gives 12.
        val current = currentChapterId
            ?: model.savedChapterId.takeIf { it > 0 }
            ?: it.chapterId.takeIf { it > 0 }
            ?: it.firstChapterId
        // A chosen id of 0 is sent as -1.
        val id = if (current == 0) -1 else current
        // Auto-subscribe applies if the caller or the book extension asks for it; direction is 0
        // and the next chapter is not pre-cached.
        return model.fetchChapter(
            id,
            autoSub || it.autoSubscribe,
            it.chapterPosition,
            0,
            preCacheNext = false,
            unlockSelected = unlockSelected
        )
    }
}
