/*
 * Merges cloud read-log entries into the local shelf table for one user. Each entry either updates
 * the reading progress of the matching row or creates a row with change set to false. Its book id
 * is always added to the caller's rest set, whether or not a row existed.
 */
package com.elritix.data.database

import ib.BookShelfEntity
import ib.ReadLogEntry
import kotlin.math.max

internal class CloudReadLogSyncTask(
    private val owner: ActLocalSource,
    private val cloudReadLog: List<ReadLogEntry>,
    private val userId: Int,
    private val rest: MutableSet<Int>,
) : Runnable {
    override fun run() {
        val uid = userId
        val source = owner
        val entries = cloudReadLog
        val restIds = rest
        val database = source.databaseHolder.database
        val shelfDao = database.shelfDao()
        entries.forEach { item ->
            val local = shelfDao.find(uid, item.bookId)
            if (local == null) {
                shelfDao.insert(
                    BookShelfEntity(
                        bookId = item.bookId,
                        bookChapters = item.chapterCount,
                        lastChapterId = max(item.chapterIndex - 1, 0),
                        lastChapterTitle = item.chapterTitle,
                        createTime = item.readTime,
                        change = false,
                        userId = uid,
                    )
                )
            } else {
                // Only the progress fields and userId are overwritten; top, order and the row's
                // other fields stay as stored.
                local.bookChapters = item.chapterCount
                local.lastChapterTitle = item.chapterTitle
                // The chapter index becomes an id one lower, floored at zero: index 5 stores 4,
                // and index 0 stores 0 rather than -1.
                local.lastChapterId = max(item.chapterIndex - 1, 0)
                local.createTime = item.readTime
                local.userId = uid
                shelfDao.insert(local)
            }
            restIds.add(item.bookId)
        }
    }
}
