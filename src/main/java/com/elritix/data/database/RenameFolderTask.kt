/*
 * Runnable that renames a user's shelf folder by passing userId, the new name and the old name to
 * bookShelfDao().renameFolder.
 */
package com.elritix.data.database

class RenameFolderTask(
    val provider: BookDao,
    val folderName: String,
    val oldFolderName: String,
    val userId: Int
) : Runnable {
    override fun run() {
        val database = provider.databaseHolder.database
        database.bookShelfDao().renameFolder(userId, folderName, oldFolderName)
    }
}
