/*
 * Converts fetched books to entities and saves them, then runs an id update task for the current
 * user inside a database transaction.
 */
package com.elritix.data

import com.elritix.data.database.BookIdsUpdateTask
import com.elritix.data.network.model.BookModel
import group.deny.goodbook.common.config.ViewModelUtils

class BookshelfSaver(private val repository: RecommendDataRepository) {
    operator fun invoke(list: List<BookModel>) {
        repository.sources.database.saveBooks(list.map { ViewModelUtils.toBookEntity(it) }, true)
        val database = repository.sources.database
        val books = list.map { ViewModelUtils.toBookEntity(it) }
        val userId = repository.sources.getUserId()
        // The update task gets its own freshly converted entity list and runs through the room
        // database's runInTransaction.
        database.appDatabase.roomDb.runInTransaction(BookIdsUpdateTask(database, userId, books))
    }
}
