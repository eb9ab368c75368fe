/*
 * Declares the shelf operations for one user's books and folders: add and list rows, find a book
 * or folder by tId, delete and rename, reorder or move into a folder, and read the highest order
 * values and the row count.
 */
package dao

import entity.BookShelfItem

interface BookShelfDao {
    fun insert(item: BookShelfItem)

    fun getAll(): List<BookShelfItem>

    fun getByUser(userId: Int): List<BookShelfItem>

    fun findBook(userId: Int, tId: String): BookShelfItem?

    fun findFolder(userId: Int, tId: String): BookShelfItem?

    fun deleteBook(userId: Int, bookId: Int)

    fun deleteFolder(userId: Int, folderName: String)

    fun getMaxOrderIndex(userId: Int): Float

    fun getMaxOrderIndexFile(userId: Int): Float

    fun getShelfCount(userId: Int): Int?

    fun updateOrder(userId: Int, order: Float, orderFile: Float, bookId: Int)

    fun renameFolder(userId: Int, folderName: String, oldFolderName: String)

    fun moveToFolder(order: Float, userId: Int, folderName: String, tId: String)
}
