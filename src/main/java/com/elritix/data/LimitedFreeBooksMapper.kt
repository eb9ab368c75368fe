/*
 * Converts a page of limited-free books into an app Pagination, copying total, next and nextToken
 * unchanged.
 */
package com.elritix.data

import app.model.LimitedFreeBook
import app.model.Pagination
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.LimitedFreeBookModel

object LimitedFreeBooksMapper {
    /**
     * When the cover or its vertical image is null, the field gets an empty string, so the app
     * value is never null.
     */
    operator fun invoke(it: PaginationModel<LimitedFreeBookModel>): Pagination<LimitedFreeBook> = Pagination(
        it.data.map { LimitedFreeBook(it.id, it.limitTime, it.name, it.cover?.vert ?: "", it.subcategory, it.sectionId, it.wordCount, it.status, it.intro, it.limitEndTime, it.score) },
        it.total, it.next, it.nextToken
    )
}
