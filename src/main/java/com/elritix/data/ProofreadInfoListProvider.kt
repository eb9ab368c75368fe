/*
 * Holds one page of proofread records and, when invoked, maps that page's data into ProofreadInfo
 * values; ProofreadListMapper hands it to toPagination as the item source.
 */
package com.elritix.data

import app.model.ProofreadInfo
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.ProofreadInfoModel

class ProofreadInfoListProvider(
    private val pagination: PaginationModel<ProofreadInfoModel>,
) : () -> List<ProofreadInfo> {
    override fun invoke(): List<ProofreadInfo> {
        // Each call maps the page again into a new list; an empty page yields an empty list.
        return pagination.data.map { item ->
            ProofreadInfo(
                item.id,
                item.bookId,
                item.bookName,
                item.chapterId,
                item.chapterName,
                item.content,
                item.status,
                item.createTime,
                item.reason
            )
        }
    }
}
