/*
 * Maps a page of cloud reading-history items into ReadLogEntry rows and writes them to the local
 * database in one transaction. The sync task receives the DAO, the rows, the current user id and a
 * new mutable set, and that set is returned once the transaction has run.
 */
package com.elritix.data

import com.elritix.common.network.model.PaginationModel
import com.elritix.data.database.CloudReadLogSyncTask
import com.elritix.data.network.model.ReadLogItemModel
import entity.BookImage
import entity.ReadLogEntry

// 云端历史记录转存至本地数据库
private fun PaginationModel<ReadLogItemModel>.pullCloudHistory(repository: BookDataRepository): Set<Int> {
    with(repository.dataSource.bookDao) {
        // A missing cover stays null instead of becoming an empty BookImage.
        val result = items.map {
            ReadLogEntry(
                bookId = it.bookId,
                bookName = it.bookName,
                lastChapterId = it.lastChapterId,
                lastChapterTitle = it.lastChapterTitle,
                readChapters = it.readChapters,
                readStatus = it.readStatus,
                readTime = it.readTime,
                cover = it.cover?.let { m -> BookImage(m.url, m.thumbUrl) },
                lastReadTime = it.lastReadTime
            )
        }
        // Starts empty and is handed to the sync task, which may add ids to it.
        val set = mutableSetOf<Int>()
        // Runs the sync as one transaction, so the rows are written together.
        db.helper.runInTransaction(
            CloudReadLogSyncTask(
                this,
                result,
                repository.dataSource.userId(),
                set
            )
        )
        return set
    }
}
