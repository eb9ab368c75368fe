/*
 * Converts history rows one to one into BookDetailResult pairs, combining the converted book with
 * a BookExtension taken from the row's position, read time, flags, user id and badge fields.
 */
package com.elritix.data

import app.model.BookDetailResult
import app.model.BookExtension
import group.deny.goodbook.common.config.ViewModelUtils
import entity.HistoryBookModel

object BookLibraryWithUpdateTimeMapper : (List<HistoryBookModel>) -> List<BookDetailResult> {
    override fun invoke(entity: List<HistoryBookModel>): List<BookDetailResult> {
        return entity.map {
            val book = ViewModelUtils.toBook(it.book)
            // badgeFlag 1 becomes true; every other value becomes false.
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

    }
}
