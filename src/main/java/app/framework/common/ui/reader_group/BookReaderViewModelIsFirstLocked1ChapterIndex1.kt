/*
 * Predicate matching a chapter whose chapterId equals the id given at construction, for list
 * searches.
 */
package app.framework.common.ui.reader_group

import app.model.Chapter

internal class BookReaderViewModelIsFirstLocked1ChapterIndex1(
    private val chapterId: Int
) : Function1<Chapter, Boolean> {
    override fun invoke(it: Chapter): Boolean {
        return it.chapterId == chapterId
    }
}
