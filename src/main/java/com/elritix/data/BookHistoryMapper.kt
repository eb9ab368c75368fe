/*
 * Pairs each history row's converted book with a BookExtension built from the row's reading
 * position, read time, flags, user id and badge fields, then drops entries without a chapter.
 */
package com.elritix.data

import app.model.BookDetailResult
import app.model.BookExtension
import group.deny.goodbook.common.config.ViewModelUtils
import entity.HistoryBookModel

object BookHistoryMapper : (List<HistoryBookModel>) -> List<BookDetailResult> {
    override fun invoke(entity: List<HistoryBookModel>): List<BookDetailResult> {
        val result = entity.map {
            val book = ViewModelUtils.toBook(it.book)
            // The badge is shown only when badgeFlag equals 1; 0 or any other value maps to false.
            val extension =
                BookExtension(
                    it.book.bookId,
                    it.chapterId,
                    it.chapterPosition,
                    it.indexPosition,
                    it.chapterTitle,
                    it.readTime,
                    it.favorite,
                    it.autoSubscribe,
                    it.userId,
                    it.badgeFlag == 1,
                    it.badgeText,
                    it.badgeColor
                )
            BookDetailResult(book, extension)
        }
        // Entries whose chapter id is 0 are removed, so a book with no recorded chapter never
        // appears in the result.
        return result.filter {
            it.extension.chapterId != 0
        }
    }
}
