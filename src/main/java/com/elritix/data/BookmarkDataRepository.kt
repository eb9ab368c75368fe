/*
 * Reads and writes bookmarks through CoreStore's database and converts each record with
 * toBookmark. The chapter and observe reads take the user id from the caller. addBookmark uses the
 * current store user instead.
 */
package com.elritix.data

import app.model.Bookmark
import group.deny.goodbook.common.config.toBookmark
import io.reactivex.Flowable

class BookmarkDataRepository(val store: CoreStore) {

    fun getBookmarks(bookId: Int, pageIndex: Int, pageSize: Int): List<Bookmark> {
        return store.database.getBookmarks(bookId, pageIndex, pageSize)
                .map { it.toBookmark() }
    }

    fun getChapterBookmarks(chapterId: Int, bookId: Int, userId: Int): List<Bookmark> =
        store.database.databaseHolder.database.bookmarkDao().getChapterBookmarks(userId, bookId, chapterId)
            .blockingFirst().map { it.toBookmark() }

    fun observeBookmarks(bookId: Int, userId: Int): Flowable<List<Bookmark>> =
        store.database.databaseHolder.database.bookmarkDao().getBookmarks(userId, bookId)
            .map { list -> list.map { it.toBookmark() } }

    fun rxBookmarks(pageIndex: Int, pageSize: Int): Flowable<List<Bookmark>> {
        return store.database.rxBookmarks(pageIndex, pageSize).map(RxBookmarksMapper::invoke)
    }

    fun addBookmark(bookId: Int, chapterId: Int, pointIndex: Int) {
        with(store) {
            val uid = getUserId()
            // The user id is read at call time, so a bookmark added with no user set is stored
            // under user 0.
            database.addBookmark(bookId, chapterId, pointIndex, uid)
        }
    }

    fun deleteBookmark(bookmarkId: Int) {
        return store.database.deleteBookmark(bookmarkId)
    }
}
