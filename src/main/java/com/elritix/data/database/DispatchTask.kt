/*
 * Runs one of two database jobs picked by selector. With 0, the payload is taken as a list of
 * auto-subscribe books and the shelf migration runs; any other value takes it as a folder name and
 * removes that folder for the user.
 */
package com.elritix.data.database

import ib.AutoSubscribeBook

internal class DispatchTask(
    private val owner: ActLocalSource,
    private val userId: Int,
    private val books: Any,
    private val selector: Int,
) : Runnable {
    override fun run() {
        val kind = selector
        val uid = userId
        val source = owner
        val payload = books
        when (kind) {
            0 -> {
                // The cast is unchecked, so element types are not verified here.
                @Suppress("UNCHECKED_CAST")
                runBookShelfMigration(source, uid, payload as List<AutoSubscribeBook>)
            }

            else -> {
                val folder = payload as String
                source.databaseHolder.database.folderDao().removeFolder(uid, folder)
            }
        }
    }
}
