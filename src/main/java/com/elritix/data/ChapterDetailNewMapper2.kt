/*
 * Builds a domain ChapterDetail from the response's nested detail, overriding its price with the
 * response-level price.
 */
package com.elritix.data

import com.elritix.domain.model.ChapterDetail
import com.elritix.data.network.model.ChapterDetailNewModel
import mapper.toChapterDetail

object ChapterDetailNewMapper2 : (ChapterDetailNewModel) -> ChapterDetail {
    override fun invoke(it: ChapterDetailNewModel): ChapterDetail {
        return it.detail.toChapterDetail().apply { this.price = it.price }
    }
}
