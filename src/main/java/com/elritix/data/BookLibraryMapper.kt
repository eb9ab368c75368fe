/*
 * Maps history rows to BookDetailResult pairs of a converted book and a BookExtension built from
 * the row's chapter position, read time, favorite and subscription flags, user id and badge
 * fields.
 */
package com.elritix.data

import app.model.BookDetailResult
import app.model.BookExtension
import group.deny.goodbook.common.config.ViewModelUtils
import entity.HistoryBookModel

object BookLibraryMapper : (List<HistoryBookModel>) -> List<BookDetailResult> {
    override fun invoke(entity: List<HistoryBookModel>): List<BookDetailResult> {
        val result = entity.map {
            val book = ViewModelUtils.toBook(it.book)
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
        // Every row is returned in input order, including rows whose chapter id is 0.
        return result
    }
}
