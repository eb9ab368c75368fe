/*
 * Converts a book's chapter position into a chapter id by adding the id stored at index 0, then
 * returns the content request. It returns an error Single instead when the result is not positive
 * and empty results are not allowed.
 */
package com.elritix.data

import entity.ChapterIndex
import java.util.NoSuchElementException
import java.util.concurrent.Callable

class NextChapterCallable(
    val chapterIndex: Int,
    val bookId: Int,
    val repository: BookDataRepository,
    val allowEmpty: Boolean
) : Callable<Any> {
    override fun call(): Any {
        val store = repository.store
        val dao = store.database.holder.db.chapterIndexDao()
        val startIndex = dao.find(0, bookId)?.chapterId ?: 0
        val record = dao.find(chapterIndex, bookId) ?: ChapterIndex(bookId, chapterIndex)
        // Example: if index 0 stores 100 and the requested index stores 5, the result is 105.
        val realIndex = record.copy(chapterId = record.chapterId + startIndex).chapterId
        if (realIndex <= 0 && !allowEmpty)
            return io.reactivex.Single.error<Any>(NoSuchElementException())

        return store.remote.api.chapterContent(realIndex)
    }
}
