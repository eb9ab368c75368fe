/*
 * Copies the book id, chapter id and the two position values from the network model into
 * LastPageBookInfo.
 */
package com.elritix.data

import app.model.LastPageBookInfo
import com.elritix.data.network.model.LastPageBookInfoModel

object LastPageBookInfoMapper : (LastPageBookInfoModel) -> LastPageBookInfo {
    override fun invoke(it: LastPageBookInfoModel) =
        LastPageBookInfo(it.bookId, it.chapterId, it.chapterPosition, it.indexPosition)
}
