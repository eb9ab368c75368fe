/*
 * Reconciles one user's local shelf with the list of shelf items in couldShelf and reports whether
 * the local shelf held books that the list lacks. The diff, the entry count and the starting order
 * indices are read before a single transaction. Inside it, when the user has at most 100 entries,
 * stale books and folders are deleted, the leftover entries are renumbered, and each couldShelf
 * item is inserted or refreshed. The two FloatRef holders carry the running maximum order indices
 * across all of these steps.
 */
package com.elritix.data.database

import entity.BookShelfItem
import kotlin.jvm.internal.Ref

class UpdateBookShelfInfoLambda(
    val provider: LocalProvider,
    val userId: Int,
    val couldShelf: List<BookShelfItem>
) : (List<BookShelfItem>) -> Boolean {

    override fun invoke(it: List<BookShelfItem>): Boolean {
        val database = provider.databaseHolder.database

        // getAll takes no userId, so diffBooks is built from every stored shelf row, not only this
        // user's.
        val currShelf = database.bookShelfDao().getAll()
        // Local shelf entries whose book is missing from couldShelf
        val diffBooks = currShelf.filter { shelf ->
            couldShelf.firstOrNull { book -> book.bookId == shelf.bookId } == null
        }
        // A null count is treated as 0, which passes the 100-entry limit below.
        val bookShelfCount =
            database.bookShelfDao().getShelfCount(userId) ?: 0

        val maxOrderFile = Ref.FloatRef()
        maxOrderFile.element = database.bookShelfDao().getMaxOrderIndexFile(userId)
        val maxOrder = Ref.FloatRef()
        maxOrder.element = database.bookShelfDao().getMaxOrderIndex(userId)

        database.runInTransaction(Runnable {
            // With more than 100 entries the transaction writes nothing, though the diff result is
            // still returned.
            if (bookShelfCount <= 100) {
                val bookShelfDao = database.bookShelfDao()
                bookShelfDao.getByUser(userId).forEach { shelf ->
                    if (shelf.bookId > 0) {
                        if (couldShelf.firstOrNull { book -> book.bookId == shelf.bookId } == null) {
                            bookShelfDao.deleteBook(userId, shelf.bookId)
                        }
                    } else if (shelf.bookId == 0) {
                        // Only named folders with a type below 2 are removed, and only when no
                        // couldShelf item has that folder name as its tId.
                        if (shelf.folderName.isNotEmpty() && shelf.type < 2) {
                            if (couldShelf.firstOrNull { book -> book.tId == shelf.folderName } == null) {
                                bookShelfDao.deleteFolder(userId, shelf.folderName)
                            }
                        }
                    }
                }
                // The diff entries are placed after the current maxima one by one: maxima of 7 and
                // 7 give two entries 8/8 and 9/9.
                if (diffBooks.isNotEmpty()) {
                    diffBooks.forEach { book ->
                        maxOrder.element += 1f
                        maxOrderFile.element += 1f
                        database.bookShelfDao().updateOrder(userId, maxOrder.element, maxOrderFile.element, book.bookId)
                    }
                }
                database.bookShelfDao().updateUserShelf(userId)
                database.bookShelfDao().cleanShelf()

                // Walking couldShelf backwards means its last item takes the first new index: a
                // maximum of 3 with new books A then B gives B 4 and A 5.
                couldShelf.reversed().forEach { item ->
                    if (item.bookId > 0) {
                        val exist = bookShelfDao.findBook(userId, item.bookId.toString())
                        // A book not yet on the shelf is inserted with fresh indices and with tId
                        // set from its bookId. It goes into the default folder when the item names
                        // none.
                        if (exist == null) {
                            maxOrder.element += 1f
                            maxOrderFile.element += 1f
                            bookShelfDao.insert(
                                BookShelfItem(
                                    userId = userId,
                                    sectionId = item.sectionId,
                                    status = item.status,
                                    lastChapterTime = item.lastChapterTime,
                                    chapterCount = item.chapterCount,
                                    lastChapterId = item.lastChapterId,
                                    lastChapterTitle = item.lastChapterTitle,
                                    wordCount = item.wordCount,
                                    bookId = item.bookId,
                                    bookName = item.bookName,
                                    cover = item.cover,
                                    badgeText = item.badgeText,
                                    badgeColor = item.badgeColor,
                                    tId = item.bookId.toString(),
                                    folderName = if (item.folderName.isEmpty()) provider.defaultFolderName(userId) else item.folderName,
                                    orderIndexFile = maxOrderFile.element,
                                    orderIndex = maxOrder.element,
                                    type = item.type,
                                    insertTime = System.currentTimeMillis() / 1000
                                )
                            )
                        } else {
                            // An update is flagged in three cases: the item's last chapter is
                            // newer and has a different id, the local row is already flagged, or
                            // the chapter count grew, for example from 10 locally to 12 in the
                            // item.
                            val hasUpdate = item.lastChapterTime > exist.lastChapterTime && item.lastChapterId != exist.lastChapterId ||
                                    exist.hasUpdate || exist.chapterCount < item.chapterCount
                            // An empty item folder name is compared as the user's default folder,
                            // the same substitution used on insert.
                            val unchanged = exist.wordCount == item.wordCount &&
                                    exist.bookName == item.bookName &&
                                    exist.lastChapterTitle == item.lastChapterTitle &&
                                    exist.lastChapterId == item.lastChapterId &&
                                    exist.lastChapterTime == item.lastChapterTime &&
                                    exist.cover == item.cover &&
                                    exist.type == item.type &&
                                    exist.orderIndex == item.orderIndex &&
                                    exist.orderIndexFile == item.orderIndexFile &&
                                    exist.folderName == (if (item.folderName.isEmpty()) provider.defaultFolderName(userId) else item.folderName) &&
                                    exist.badgeColor == item.badgeColor &&
                                    exist.badgeColor == item.badgeColor &&
                                    exist.badgeText == item.badgeText &&
                                    exist.chapterCount == item.chapterCount
                            // On any difference the stored row is deleted and its fields are
                            // replaced from the item, taking the item's own order indices rather
                            // than new ones.
                            if (!unchanged) {
                                bookShelfDao.deleteBook(userId, exist.bookId)
                                exist.tId = item.tId
                                exist.bookId = item.bookId
                                exist.orderIndex = item.orderIndex
                                exist.folderName = if (item.folderName.isEmpty()) provider.defaultFolderName(userId) else item.folderName
                                exist.orderIndexFile = item.orderIndexFile
                                exist.lastChapterId = item.lastChapterId
                                exist.lastChapterTitle = item.lastChapterTitle
                                exist.lastChapterTime = item.lastChapterTime
                                exist.type = item.type
                                exist.bookName = item.bookName
                                exist.cover = item.cover
                                exist.userId = userId
                                exist.wordCount = item.wordCount
                                exist.badgeText = item.badgeText
                                exist.badgeColor = item.badgeColor
                                exist.chapterCount = item.chapterCount
                                exist.status = item.status
                            }
                            // A flagged update deletes the book's record through bookDao when one
                            // exists.
                            if (hasUpdate) {
                                val bookDao = database.bookDao()
                                val book = bookDao.getBook(item.bookId)
                                if (book != null) {
                                    bookDao.delete(book.bookId)
                                }
                            }
                            exist.hasUpdate = hasUpdate
                            // Every existing book row is written back, so the hasUpdate flag is
                            // stored even when nothing else changed.
                            bookShelfDao.insert(exist)
                        }
                    } else {
                        // Folder items are matched by tId. A new folder row gets only the next
                        // orderIndex, and orderIndexFile is not advanced.
                        val folder = bookShelfDao.findFolder(userId, item.tId)
                        if (folder == null) {
                            maxOrder.element += 1f
                            bookShelfDao.insert(
                                BookShelfItem(
                                    userId = userId,
                                    tId = item.tId,
                                    folderName = item.tId,
                                    orderIndex = maxOrder.element,
                                    type = item.type,
                                    insertTime = System.currentTimeMillis() / 1000
                                )
                            )
                        } else {
                            // An existing folder takes the item's orderIndex and type and is
                            // written back.
                            folder.orderIndex = item.orderIndex
                            folder.type = item.type
                            bookShelfDao.insert(folder)
                        }
                    }
                }
            }
        })
        // Returns true whenever the diff taken before the transaction found local rows missing
        // from couldShelf, whether or not the transaction made its writes.
        return diffBooks.isNotEmpty()
    }
}
