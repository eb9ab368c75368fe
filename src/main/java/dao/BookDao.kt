/*
 * Declares reads, observers and deletes of a user's library rows, with every call keyed by user id
 * (uid).
 */
package dao

import entity.HistoryBookModel
import io.reactivex.Flowable

interface BookDao {
    fun insert(book: HistoryBookModel)

    /**
     * Null when the user has no row for the book.
     */
    fun find(userId: Int, bookId: Int): HistoryBookModel?

    /**
     * The user's row for the book while there is one; emits again when the library changes.
     */
    fun observe(userId: Int, bookId: Int): Flowable<List<HistoryBookModel>>

    /**
     * The user's rows, last read first; emits again when the library changes.
     */
    fun observeAll(userId: Int): Flowable<List<HistoryBookModel>>

    /**
     * Takes the book id first and the user second, unlike find.
     */
    fun delete(bookId: Int, userId: Int)

    fun deleteAll(userId: Int)
}
