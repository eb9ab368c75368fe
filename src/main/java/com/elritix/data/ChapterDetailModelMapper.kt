/*
 * Converts a chapter detail network model to the domain ChapterDetail through toChapterDetail.
 */
package com.elritix.data

import com.elritix.domain.model.ChapterDetail
import com.elritix.data.network.model.ChapterDetailModel
import mapper.toChapterDetail

object ChapterDetailModelMapper : (ChapterDetailModel) -> ChapterDetail {
    override fun invoke(it: ChapterDetailModel): ChapterDetail {
        return it.toChapterDetail()
    }
}
