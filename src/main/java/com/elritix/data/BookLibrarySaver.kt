package com.elritix.data

import com.elritix.data.database.BookIdsShelfTask
import com.elritix.data.network.model.BookModel

/**
 * Saves the books as shelf rows, which carry the book data the shelf shows.
 */
class BookLibrarySaver(private val repository: RecommendDataRepository) {
    operator fun invoke(list: List<BookModel>) {
        val database = repository.sources.database
        val userId = repository.sources.getUserId()
        // Runs in a single transaction, so a failure leaves no partial shelf update.
        database.databaseHolder.database.runInTransaction(BookIdsShelfTask(database, userId, list))
    }
}
