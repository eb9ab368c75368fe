/*
 * Converts a page of read-log models into Pagination of ReadLogItem, copying each entry and
 * keeping the page's total, next and nextToken.
 */
package com.elritix.data

import app.model.Pagination
import app.model.ReadLogItem
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.ReadLogItemModel
import mapper.toImage

object UserReadLogMapper : (PaginationModel<ReadLogItemModel>) -> Pagination<ReadLogItem> {
    override fun invoke(it: PaginationModel<ReadLogItemModel>): Pagination<ReadLogItem> {
        // The cover feeds two arguments: its url, or an empty string when cover is null, and the
        // converted image, or null when cover is null.
        val l = it.data.map { item ->
            ReadLogItem(
                item.id,
                item.bookName,
                item.bookId,
                item.chapterName,
                item.chapterId,
                item.chapterPosition,
                item.readTime,
                item.cover?.url ?: "",
                item.tag,
                item.timestamp,
                item.status,
                item.text,
                item.text2,
                item.cover?.toImage()
            )
        }
        return Pagination(l, it.total, it.next, it.nextToken)
    }
}
