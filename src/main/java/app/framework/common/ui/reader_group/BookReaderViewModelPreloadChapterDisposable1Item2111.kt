/*
 * Predicate matching the catalog chapter whose chapterId equals the id of the chapter detail given
 * at construction.
 */
package app.framework.common.ui.reader_group

import com.elritix.domain.model.ChapterDetail
import app.model.Chapter

internal class BookReaderViewModelPreloadChapterDisposable1Item2111(
    private val content: ChapterDetail
) : Function1<Chapter, Boolean> {
    override fun invoke(chapter: Chapter): Boolean {
        return chapter.chapterId == content.id
    }
}
