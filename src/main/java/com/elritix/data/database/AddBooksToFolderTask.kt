/*
 * Runnable that moves a set of books into a named shelf folder for one user, first inserting the
 * folder row when createFolder is set.
 */
package com.elritix.data.database

import entity.BookShelfItem

class AddBooksToFolderTask(
    val provider: BookDao,
    val userId: Int,
    val createFolder: Boolean,
    val folderName: String,
    val bookIds: Set<Number>
) : Runnable {
    override fun run() {
        val database = provider.databaseHolder.database
        // Every new position counts up from this maximum: with a maximum of 5 and createFolder
        // true, the folder gets 6 and two books get 7 and 8.
        var maxOrder = database.bookShelfDao().getMaxOrderIndex(userId)
        if (createFolder) {
            maxOrder++
            database.bookShelfDao().insert(
                BookShelfItem(
                    userId = userId,
                    tId = folderName,
                    folderName = folderName,
                    orderIndexFile = 0f,
                    orderIndex = maxOrder,
                    insertTime = System.currentTimeMillis() / 1000
                )
            )
        }
        bookIds.forEach {
            maxOrder++
            database.bookShelfDao().moveToFolder(
                maxOrder,
                userId,
                folderName,
                it.toInt().toString()
            )
        }
    }
}
