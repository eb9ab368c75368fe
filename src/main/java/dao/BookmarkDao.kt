/*
 * Declares bookmark storage: add one, remove one by id, and three reads scoped to a chapter, a
 * book or the whole user. Each read returns a Flowable that keeps emitting fresh lists.
 */
package dao

import entity.BookmarkModel
import io.reactivex.Flowable

interface BookmarkDao {
    fun insert(bookmark: BookmarkModel)

    /**
     * The user's bookmarks in one chapter, by position; emits again when bookmarks change.
     */
    fun getChapterBookmarks(userId: Int, bookId: Int, chapterId: Int): Flowable<List<BookmarkModel>>

    /**
     * The user's bookmarks in one book, newest first; emits again when bookmarks change.
     */
    fun getBookmarks(userId: Int, bookId: Int): Flowable<List<BookmarkModel>>

    /**
     * All of the user's bookmarks, newest first; emits again when bookmarks change.
     */
    fun getUserBookmarks(userId: Int): Flowable<List<BookmarkModel>>

    fun delete(id: Int)
}
