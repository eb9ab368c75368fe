/*
 * BookShelfEntity records keyed by bookId and usually a type, covering lookup, saving, flags,
 * status time, pinned value and touch, plus per-book and full removal.
 */
package downloads

import ib.BookShelfEntity

interface ShelfDao {
    fun findEntity(bookId: Int, type: Int): BookShelfEntity?

    fun saveFile(courseFileEntity: BookShelfEntity)

    fun setFlag(bookId: Int, type: Int, flag: Boolean)

    fun removeShelf(bookId: Int)

    fun clearShelf()

    fun setStatus(bookId: Int, time: Long, type: Int)

    fun setPinned(bookId: Int, pinned: Int)

    fun touch(bookId: Int, type: Int)
}
