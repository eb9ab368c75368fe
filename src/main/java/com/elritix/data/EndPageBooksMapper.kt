/*
 * Flattens an end-page book model into the app EndPageBook, mapping the cover and each chapter and
 * filling the named id, title, chapterId and totalPages arguments.
 */
package com.elritix.data

import app.model.EndPageBook
import app.model.EndPageChapter
import com.elritix.data.network.model.EndPageBookModel
import mapper.toImage

object EndPageBooksMapper {
    /**
     * id and title repeat bookId and bookName; chapterId is the first chapter's id, so chapters
     * with ids 12 and 13 give 12, and no chapters give 0.
     */
    operator fun invoke(it: EndPageBookModel): EndPageBook = EndPageBook(
        it.bookId, it.categoryId, it.bookName, it.wordCount, it.status, it.authorName, it.intro, it.className,
        it.classId, it.subclassName, it.updateTime, it.lastChapterName, it.tag, it.copyright, it.rank,
        it.cover?.toImage(), it.freeChapters, it.chapterCount,
        it.discount, it.discountText, it.discountEndTime,
        it.chapters.map { EndPageChapter(it.chapterId, it.chapterName, it.content) },
        it.score, it.recommendReason,
        id = it.bookId, title = it.bookName, chapterId = it.chapters.firstOrNull()?.chapterId ?: 0, totalPages = it.totalPages
    )
}
