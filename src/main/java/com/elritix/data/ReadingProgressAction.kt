/*
 * Removes a book locally by deleting its book row and then the current user's shelf record for it.
 */
package com.elritix.data

class ReadingProgressAction(
    val repository: BookDataRepository,
    val bookId: Int
) : pd.a_2 {
    override fun run() {
        val store = repository.store
        val database = store.database
        val userId = store.userId()
        val holder = database.holder
        holder.db.bookDao().delete(bookId)
        holder.db.shelfRecordDao().delete(bookId, userId)
    }
}
