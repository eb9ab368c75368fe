/*
 * Contract for BookShelfItem records, addressed by bookId and sometimes by name as well. Plain
 * calls return values or null directly, while observeBook returns an RxJava FlowableFlatMapMaybe
 * stream. setNote is overloaded: one form takes an Int note, the other a progress and some text.
 */
package downloads

import io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe
import entity.BookShelfItem

interface BookShelfDao {
    fun listBooks(type: Int): ArrayList<BookShelfItem>

    fun getAll(): ArrayList<BookShelfItem>

    fun findByName(bookId: Int, name: String): BookShelfItem?

    fun insert(record: BookShelfItem)

    fun setName(bookId: Int, name: String)

    fun setFlag(bookId: Int, flag: Int)

    fun setNote(bookId: Int, note: Int)

    fun setStatus(bookId: Int, progress: Float, position: Float, status: Int)

    /**
     * updateProgress and updateRecord take the same parameters in the same order, with progress
     * first and bookId second.
     */
    fun updateProgress(progress: Float, bookId: Int, title: String, cover: String)

    fun remove(bookId: Int)

    fun observeBook(bookId: Int): FlowableFlatMapMaybe<*, *>

    fun findBook(bookId: Int, name: String): BookShelfItem?

    fun rename(bookId: Int, title: String, subtitle: String?)

    fun clearAll()

    fun titleOf(bookId: Int): String?

    fun progressOf(bookId: Int): Float

    fun scoreOf(bookId: Int): Float

    fun countBooks(bookId: Int): Int?

    fun listRecent(limit: Int): ArrayList<BookShelfItem>

    fun listFavorites(type: Int): ArrayList<BookShelfItem>

    fun updateRecord(progress: Float, bookId: Int, title: String, cover: String)

    fun updateRect(progress: Float, text: String, bookId: Int)

    fun setNote(progress: Float, text: String, bookId: Int)

    fun delete(bookId: Int)
}
