package com.elritix.data

import com.elritix.data.database.BookIdsShelfTask
import com.elritix.data.network.model.BookModel
import group.deny.goodbook.common.config.ViewModelUtils

/**
 * Saves the book rows first so the shelf task, run in one transaction, can refer to them.
 */
class BookLibrarySaver(private val repository: RecommendDataRepository) {
    operator fun invoke(list: List<BookModel>) {
        repository.coreStore.database.saveBooks(list.map { ViewModelUtils.toBookEntity(it) }, true)
        val database = repository.coreStore.database
        val ids = list.map { it.id }
        val userId = repository.coreStore.getUserId()
        // Runs in a single transaction, so a failure leaves no partial shelf update.
        database.appDatabase.roomDb.runInTransaction(BookIdsShelfTask(database, userId, ids))
    }
}
