/*
 * Records that the current user reached a chapter of a book. It creates or updates the user's
 * bookshelf entry with the chapter's id, index, title, source and read time, then appends a
 * read-history row. Both rows are keyed by the store's current user id, and every timestamp is in
 * whole seconds since the epoch.
 */
package com.elritix.data

import entity.BookshelfEntry
import entity.ReadHistory

class ChapterSaveAction(
    val repository: BookDataRepository,
    val bookId: Int,
    val chapterId: Int,
    val chapterTitle: String,
    val chapterIndex: Int,
    val sourceId: Int?
) : pd.a_2 {
    override fun run() {
        val store = repository.store
        val database = store.database
        // A missing source id is stored as 0.
        val source = sourceId ?: 0
        val userId = store.userId()
        val holder = database.holder
        val dao = holder.db.bookshelfDao()
        val entry = dao.find(userId, bookId)
        if (entry == null) {
            dao.insert(
                BookshelfEntry(
                    bookId, chapterId, chapterIndex, source, chapterTitle,
                    System.currentTimeMillis() / 1000L, userId = userId
                )
            )
        } else {
            dao.insert(
                entry.copy(
                    chapterId = chapterId,
                    chapterIndex = chapterIndex,
                    sourceId = source,
                    chapterTitle = chapterTitle,
                    readTime = System.currentTimeMillis() / 1000L
                )
            )
        }
        val now = (System.currentTimeMillis() / 1000L).toInt()
        holder.db.readHistoryDao().insert(ReadHistory(null, userId, bookId, chapterId, now))
    }
}
