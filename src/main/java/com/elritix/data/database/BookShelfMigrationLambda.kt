/*
 * Merges a migrated list of shelf items into a user's shelf when that shelf holds at most 100
 * entries. In one transaction it appends the new items after the current highest order indices and
 * pushes the remaining entries behind them. It then calls updateUserShelf and cleanShelf. The list
 * passed to invoke is not read.
 */
package com.elritix.data.database

import entity.BookShelfItem

class BookShelfMigrationLambda(
    val shelfCount: Int,
    val provider: LocalProvider,
    val userId: Int,
    val newBookShelfList: List<BookShelfItem>
) : (List<BookShelfItem>) -> Unit {

    override fun invoke(it: List<BookShelfItem>) {
        // Above 100 entries nothing is written.
        if (shelfCount <= 100) {
            provider.databaseHolder.database.runInTransaction(Runnable {
                val database = provider.databaseHolder.database
                var maxOrderFile = database.bookShelfDao().getMaxOrderIndexFile(userId)
                var maxOrder = database.bookShelfDao().getMaxOrderIndex(userId)
                // Each item is stored under the user and the default folder, with both indices one
                // past the last: maxima of 4 and 4 give the first item 5 and 5.
                newBookShelfList.forEach { item ->
                    maxOrder += 1f
                    maxOrderFile += 1f
                    database.bookShelfDao().insert(
                        item.copy(
                            userId = userId,
                            folderName = provider.defaultFolderName(userId),
                            orderIndexFile = maxOrderFile,
                            orderIndex = maxOrder
                        )
                    )
                }
                val currShelf = database.bookShelfDao().getAll()
                if (!currShelf.isNullOrEmpty()) {
                    // Entries already on the shelf but not in the migrated list are ordered after it
                    currShelf.filter { shelf ->
                        newBookShelfList.firstOrNull { book -> book.bookId == shelf.bookId } == null
                    }.forEach { shelf ->
                        maxOrder += 1f
                        maxOrderFile += 1f
                        database.bookShelfDao().updateOrder(userId, maxOrder, maxOrderFile, shelf.bookId)
                    }
                }
                database.bookShelfDao().updateUserShelf(userId)
                database.bookShelfDao().cleanShelf()
            })
        }
    }
}
