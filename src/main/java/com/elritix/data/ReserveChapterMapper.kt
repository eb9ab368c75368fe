/*
 * Converts a page of reserved-chapter models into Pagination of ReserveChapter, copying each
 * entry's chapter, book, price, unlock and lock fields.
 */
package com.elritix.data

import app.model.Pagination
import app.model.ReserveChapter
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.ReserveChapterModel

object ReserveChapterMapper : (PaginationModel<ReserveChapterModel>) -> Pagination<ReserveChapter> {
    override fun invoke(it: PaginationModel<ReserveChapterModel>): Pagination<ReserveChapter> {
        val l = it.data.map { item ->
            ReserveChapter(
                item.chapterId,
                item.chapterName,
                item.bookId,
                item.bookName,
                item.status,
                item.price,
                item.unlockTime,
                item.lockType
            )
        }
        // The paging values total, next and nextToken are copied unchanged from the source page.
        return Pagination(l, it.total, it.next, it.nextToken)
    }
}
