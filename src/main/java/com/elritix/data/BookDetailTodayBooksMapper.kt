/*
 * Builds the app's today-books value from its network model: each book becomes a summary carrying
 * its vertical cover, id, name and score, and the count is passed through as given.
 */
package com.elritix.data

import app.model.BookCover2
import app.model.BookSummary
import app.model.TodayBooks
import com.elritix.data.network.model.BookDetailTodayBookModel

object BookDetailTodayBooksMapper {
    operator fun invoke(it: BookDetailTodayBookModel): TodayBooks = TodayBooks(
        it.books.map {
            BookSummary(
                BookCover2(it.cover.vert),
                it.id, it.name, it.score
            )
        },
        it.count
    )
}
