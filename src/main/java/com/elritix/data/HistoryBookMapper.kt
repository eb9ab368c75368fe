/*
 * Splits a stored history record into the book itself, converted by ViewModelUtils.toBook, and a
 * BookExtension holding the reading position and flags, then returns both in one BookDetailResult.
 */
package com.elritix.data

import app.model.BookDetailResult
import app.model.BookExtension
import entity.HistoryBookModel
import group.deny.goodbook.common.config.ViewModelUtils

object HistoryBookMapper : (HistoryBookModel) -> BookDetailResult {
    override fun invoke(it: HistoryBookModel): BookDetailResult {
        val book = ViewModelUtils.toBook(it.book)
        // isGive becomes true only when it equals 1; any other value gives false.
        val bookExtension = BookExtension(
            it.book.id,
            it.chapterId,
            it.chapterPosition,
            it.indexPosition,
            it.chapterTitle,
            it.readTime,
            it.favorite,
            it.autoSubscribe,
            it.userId,
            it.isGive == 1,
            it.badgeText,
            it.badgeColor,
        )
        return BookDetailResult(book = book, bookExtension = bookExtension)
    }
}
