/*
 * Turns a chapter unlock response into a chapter state for the reader. A successful response
 * becomes an unlocked event, and a failed one a locked state carrying the code, message, hint and
 * balance. Either way, the state is cached under the content id with its previous and next links.
 */
package app.framework.common.ui.reader_group

import chapter.ChapterState
import chapter.ChapterUnlockedEvent
import chapter.LockedChapterState
import app.model.ChapterUnlock

internal class BookReaderViewModelGetChapter1(
    private val model: BookReaderViewModel,
    private val chapterId: Int
) : Function1<ChapterUnlock, ChapterState> {
    override fun invoke(it: ChapterUnlock): ChapterState {
        val content = it.content
        val currentChapterId = content.id
        // With no next chapter in the content, next falls back to the related book id from
        // bookEndRelation when it parses as an int, and is otherwise null.
        val nextChapterId = content.nextChapter?.id
            ?: model.bookEndRelation()?.relationBookId?.toIntOrNull()
        val state = if (it.success) {
            // A missing previous chapter is stored as -1, not null.
            ChapterUnlockedEvent(
                model.bookId.toString(),
                currentChapterId,
                it.unlockPrice,
                it.actualUnlock,
                content,
                content.prevChapter?.id ?: -1, nextChapterId
            ).apply {
                model.chapterCache.put(content.id, this)
                // Only an actual unlock is broadcast and marked unlocked in the repository, using
                // the chapter id this mapper was built with.
                if (it.actualUnlock) {
                    model.chapterStateSubject.onNext(this)
                    model.repository.updateChapterLocked(model.bookId, chapterId, false)
                }
            }
        } else {
            LockedChapterState(
                model.bookId.toString(),
                currentChapterId,
                it.code,
                it.desc,
                content,
                it.hint,
                it.balance,
                content.prevChapter?.id ?: -1, nextChapterId
            ).apply {
                model.chapterCache.put(content.id, this)
            }
        }
        return state
    }
}
