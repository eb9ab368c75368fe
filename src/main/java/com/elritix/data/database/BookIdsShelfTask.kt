/*
 * Seeds a user's book shelf from a list of fetched books. Each book is looked up by user and by
 * its id as text. Books not yet shelved get a new row built from the model. Shelved books are
 * written back with only insertTime refreshed, so they keep their orderIndex. All rows touched in
 * one run share the same timestamp, in seconds.
 */
package com.elritix.data.database

import com.elritix.data.network.model.BookModel
import entity.BookShelfItem

internal class BookIdsShelfTask(
    private val owner: BookDao,
    private val userId: Int,
    private val books: List<BookModel>,
) : Runnable {
    override fun run() {
        val shelf = owner.databaseHolder.database.bookShelfDao()
        val now = System.currentTimeMillis() / 1000
        books.forEachIndexed { index, book ->
            val day = books.size - index
            val local = shelf.findBook(userId, book.id.toString())
            if (local == null) {
                // Earlier books get higher orders, so the list keeps its order on the shelf.
                shelf.insert(
                    BookShelfItem(
                        userId = userId,
                        sectionId = book.sectionId,
                        status = book.status,
                        lastChapterId = book.chapterId,
                        lastChapterTitle = book.lastChapterTitle,
                        wordCount = book.wordCount,
                        bookId = book.id,
                        bookName = book.name,
                        subClassName = book.subClassName,
                        cover = book.cover?.vert ?: book.cover?.url,
                        horz = book.cover?.horz,
                        tId = book.id.toString(),
                        orderIndex = day.toFloat(),
                        insertTime = now
                    )
                )
            } else {
                shelf.insert(local.copy(insertTime = now))
            }
        }
    }
}
