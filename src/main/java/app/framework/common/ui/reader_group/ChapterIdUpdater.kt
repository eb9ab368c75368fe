/*
 * Routes a BookEndRelation's relationBookId, as an Int, into one of the reader page view's chapter
 * slots. It checks the current slot first, then next, then previous.
 */
package app.framework.common.ui.reader_group

import com.welvano.app.model.ChapterItem
import app.model.BookEndRelation

/**
 * Sets the emitted chapter id on the first chapter item of the reader (current, next, previous)
 * that has no content yet and a different id.
 */
class ChapterIdUpdater(private val fragment: WelvaNoFragment) : (BookEndRelation) -> Unit {
    override fun invoke(p1: BookEndRelation) {
        val bookEndRelation = p1
        val readerBinding = fragment.readerBinding
        val readerReal = readerBinding.readerPageView
        val chapterId = bookEndRelation.relationBookId.toInt()
        val currentChapter = readerReal.currentChapter
        // A null slot fails the is check, so the search moves on to the next slot.
        if (currentChapter is ChapterItem &&
            currentChapter?.content() == null &&
            currentChapter?.id() != chapterId
        ) {
            currentChapter.chapterId = chapterId
            // Returning stops at the first match, so at most one slot changes per emission.
            return
        }
        val nextChapter = readerReal.nextChapter
        if (nextChapter is ChapterItem &&
            nextChapter?.content() == null &&
            nextChapter?.id() != chapterId
        ) {
            nextChapter.chapterId = chapterId
            return
        }
        val prevChapter = readerReal.prevChapter
        if (prevChapter is ChapterItem &&
            prevChapter?.content() == null &&
            prevChapter?.id() != chapterId
        ) {
            // The previous slot is checked last; if no slot matches, nothing changes.
            prevChapter.chapterId = chapterId
        }
    }
}
