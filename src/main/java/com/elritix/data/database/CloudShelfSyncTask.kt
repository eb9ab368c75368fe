/*
 * Merges a user's cloud shelf into the local shelf and book tables. Each entry is matched to a
 * shelf row by user and book id. Missing rows are created, and existing rows are rewritten only
 * when top, order, progress or purpose differ; both cases set change to true. The entry's metadata
 * is then copied onto the local book row, and ids with no book row are added to the caller's rest
 * set.
 */
package com.elritix.data.database

import ib.BookShelfEntity
import ib.CloudShelfEntry

internal class CloudShelfSyncTask(
    private val owner: ActLocalSource,
    private val cloudShelf: List<CloudShelfEntry>,
    private val userId: Int,
    private val rest: MutableSet<Int>,
) : Runnable {
    override fun run() {
        val uid = userId
        val source = owner
        val entries = cloudShelf
        val restIds = rest
        val database = source.databaseHolder.database
        val bookDao = database.bookDao()
        val shelfDao = database.shelfDao()

        entries.forEachIndexed { index, entry ->
            val local = shelfDao.find(uid, entry.bookId)

            if (local == null) {
                // New rows take the current time in seconds minus the entry index, so the first
                // entry is newest: at time 1000, indexes 0 and 2 get 1000 and 998.
                val item = BookShelfEntity(
                    bookId = entry.bookId,
                    createTime = System.currentTimeMillis() / 1000 - index,
                    change = true,
                    order = entry.order,
                    top = entry.top,
                    userId = uid,
                )
                item.purpose = entry.purpose
                item.progress = entry.progress
                shelfDao.insert(item)
            } else {
                // Rows whose four fields already match are skipped, so their change flag and other
                // fields stay as stored.
                if (local.top != entry.top || local.order != entry.order || local.progress != entry.progress || local.purpose != entry.purpose) {
                    local.top = entry.top
                    local.order = entry.order
                    local.change = true
                    local.userId = uid
                    local.purpose = entry.purpose
                    local.progress = entry.progress
                    shelfDao.insert(local)
                }
            }
            val book = bookDao.find(entry.bookId)
            if (book != null) {
                // Once set, the flag stays set. Otherwise it turns on only when the cloud copy is
                // newer and its status differs, as with updateTime 200 over 100 and status 1
                // against 0.
                val update =
                    (entry.updateTime > book.updateTime && entry.status != book.status) || book.isUpdated
                bookDao.update(
                    book.copy(
                        name = entry.name,
                        vert = entry.vert,
                        isDeleted = entry.isDeleted,
                        status = entry.status,
                        chapterCount = entry.chapterCount,
                        updateTime = entry.updateTime,
                        syncTime = System.currentTimeMillis() / 1000,
                        isUpdated = update
                    )
                )
            } else {
                restIds.add(entry.bookId)
            }
        }
    }
}
