package com.elritix.data.database

import ib.BookShelfEntity

internal class BookIdsShelfTask(
    private val owner: ActLocalSource,
    private val userId: Int,
    private val bookIds: List<Int>,
) : Runnable {
    override fun run() {
        val ids = bookIds
        val source = owner
        ids.forEachIndexed { index, bookId ->
            val day = ids.size - index
            source.databaseHolder.database.apply {
                val local = shelfDao().find(userId, bookId)
                if (local == null) {
                    // The new row gets no userId here; addToShelf below runs for every id.
                    val item = BookShelfEntity()
                    item.bookId = bookId
                    item.change = true
                    item.order = day.toLong()
                    shelfDao().insert(item)
                } else {
                    // For an existing row only the time is refreshed and its order is kept.
                    shelfDao().updateTime(
                        userId,
                        System.currentTimeMillis() / 1000,
                        bookId
                    )
                }
            }
            source.addToShelf(userId, bookId, 0)
        }
    }
}
