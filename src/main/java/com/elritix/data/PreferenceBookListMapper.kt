/*
 * Converts a preference book list model into the app model: books and activities go through their
 * own mappers, free books are built field by field, and total, pageSize and ids are copied as they
 * are.
 */
package com.elritix.data

import app.model.BookCover
import app.model.FreeBook
import app.model.PreferenceBookList
import com.elritix.data.network.model.PreferenceBookListModel
import mapper.toActAll
import mapper.toBook

object PreferenceBookListMapper {
    operator fun invoke(it: PreferenceBookListModel): PreferenceBookList = PreferenceBookList(
        it.books.map { it.toBook() },
        it.freeBooks.map {
            // A free book with no cover gets a null BookCover; otherwise only the vertical image
            // is kept.
            FreeBook(
                it.bookCover?.let { BookCover(it.vert) },
                it.bookId,
                it.bookName,
                it.bookScore,
                it.bookUpdate,
                it.className,
                it.limitEndTime,
                it.sectionId,
                it.subclassId,
                it.updateTime
            )
        },
        it.activities.map { it.toActAll() },
        it.total,
        it.pageSize,
        it.ids
    )
}
