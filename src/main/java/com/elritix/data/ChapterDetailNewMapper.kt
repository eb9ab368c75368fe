/*
 * Converts the embedded chapter detail to a domain ChapterDetail and sets its price from the outer
 * response's price.
 */
package com.elritix.data

import com.elritix.domain.model.ChapterDetail
import com.elritix.data.network.model.ChapterDetailNewModel
import mapper.toChapterDetail

object ChapterDetailNewMapper : (ChapterDetailNewModel) -> ChapterDetail {
    override fun invoke(it: ChapterDetailNewModel): ChapterDetail {
        return it.detail.toChapterDetail().apply { this.price = it.price }
    }
}
