/*
 * Maps cloud shelf items into CloudShelfEntry rows and writes them to the local database in one
 * transaction. The sync task receives the DAO, the rows, the current user id and a new mutable
 * set, and that set is returned after the transaction.
 */
package com.elritix.data

import com.elritix.data.database.CloudShelfSyncTask
import com.elritix.data.network.model.CloudShelfModel
import entity.BookImage
import entity.CloudShelfEntry

private fun List<CloudShelfModel>.pullCloudShelf(repository: BookDataRepository): Set<Int> {
    with(repository.dataSource.bookDao) {
        // Each item maps to one entry in list order, and a null cover stays null.
        val result = map {
            CloudShelfEntry(
                bookId = it.bookId,
                favTime = it.favTime,
                bookName = it.bookName,
                bookUpdate = it.bookUpdate,
                lastChapterId = it.lastChapterId,
                lastChapterTitle = it.lastChapterTitle,
                cover = it.cover?.let { m -> BookImage(m.url, m.thumbUrl) },
                isGive = it.isGive,
                badgeText = it.badgeText,
                badgeColor = it.badgeColor,
                bookChapters = it.bookChapters,
                status = it.status
            )
        }
        // Starts empty and is handed to the sync task, which may add ids to it.
        val set = mutableSetOf<Int>()
        // The sync runs as one transaction, so the shelf rows are written together.
        db.helper.runInTransaction(
            CloudShelfSyncTask(
                this,
                result,
                repository.dataSource.userId(),
                set
            )
        )
        return set
    }
}
