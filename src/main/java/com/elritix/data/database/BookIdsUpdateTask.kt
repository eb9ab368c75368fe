/*
 * Applies each auto-subscribe book to a user's shelf through the owner, reading the current shelf
 * again before every book instead of once up front.
 */
package com.elritix.data.database

import ib.AutoSubscribeBook

internal class BookIdsUpdateTask(
    private val owner: ActLocalSource,
    private val userId: Int,
    private val bookIds: List<AutoSubscribeBook>,
) : Runnable {
    override fun run() {
        val books = bookIds
        val source = owner
        books.forEach { book ->
            source.applyBook(book, userId, source.currentShelf(userId))
        }
    }
}
