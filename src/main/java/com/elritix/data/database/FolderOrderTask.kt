/*
 * Sets the shelf order of one book or folder entry, and renumbers the user's whole shelf when the
 * stored float's text grows too long. byTid chooses a lookup by tId alone; otherwise the row must
 * match the folder name or be found as a folder. Renumbering resets orderIndexFile on rows with
 * bookId 0, then orderIndex on those rows and on rows with no folder name, each in its current
 * descending order.
 */
package com.elritix.data.database

import dao.BookShelfDao
import entity.BookShelfItem

internal class FolderOrderTask(
    private val byTid: Boolean,
    private val owner: BookDao,
    private val score: Float,
    private val tid: String,
    private val userId: Int,
    private val folderName: String,
) : Runnable {
    override fun run() {
        val source = owner
        val targetTid = tid
        val folder = folderName
        val matchTid = byTid
        val value = score
        val uid = userId
        val database = source.databaseHolder.database
        if (matchTid) {
            database.bookShelfDao().updateOrder(value, targetTid, uid)
        } else {
            database.bookShelfDao().updateFolderOrder(value, uid, targetTid, folder)
        }

        // The digit test reads the float's text form: 12345.5 has five integer digits and
        // 0.1234567 has seven fraction digits, so both trigger renumbering, while 3.5 does not.
        val s = value.toString()
        val dot = s.indexOf(".")
        val intPart = s.substring(0, dot)
        val fracPart = s.substring(dot + 1, s.length)
        // Renumber all orders once the value has too many digits
        if (s.length > 13 || intPart.length > 4 || fracPart.length >= 7) {
            val files = database.bookShelfDao().fileList(uid)
            files.forEachIndexed { index, item ->
                database.bookShelfDao().updateFileOrder(
                    files.size.toFloat() - index,
                    item.tId,
                    uid
                )
            }
            // Both passes write whole numbers that step down by one per item, so the new values
            // have short text forms again.
            val items = database.bookShelfDao().shelfList(uid)
            items.forEachIndexed { index, item ->
                if (item.bookId > 0) {
                    database.bookShelfDao().updateOrder(files.size.toFloat() - index, item.tId, uid)
                } else {
                    database.bookShelfDao().updateFolderOrder(
                        files.size.toFloat() - index,
                        uid,
                        item.tId, item.folderName
                    )
                }
            }
        }
    }
}

/**
 * Does nothing when no row matches the user and tId.
 */
private fun BookShelfDao.updateOrder(order: Float, tid: String, userId: Int) {
    findBook(userId, tid)?.let { insert(it.copy(orderIndex = order)) }
}

/**
 * A book row is used only if its folderName matches; otherwise the folder lookup by tId is tried,
 * and a miss on both changes nothing.
 */
private fun BookShelfDao.updateFolderOrder(order: Float, userId: Int, tid: String, folderName: String) {
    (findBook(userId, tid)?.takeIf { it.folderName == folderName } ?: findFolder(userId, tid))?.let { insert(it.copy(orderIndex = order)) }
}

private fun BookShelfDao.updateFileOrder(order: Float, tid: String, userId: Int) {
    findFolder(userId, tid)?.let { insert(it.copy(orderIndexFile = order)) }
}

private fun BookShelfDao.fileList(userId: Int): List<BookShelfItem> =
    getByUser(userId).filter { it.bookId == 0 }.sortedByDescending { it.orderIndexFile }

private fun BookShelfDao.shelfList(userId: Int): List<BookShelfItem> =
    getByUser(userId).filter { it.bookId == 0 || it.folderName.isEmpty() }.sortedByDescending { it.orderIndex }
