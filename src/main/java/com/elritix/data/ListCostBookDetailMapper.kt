/*
 * Maps network cost detail models to CostDetail objects in list order, copying each field and
 * turning the integer batch flag into a Boolean.
 */
package com.elritix.data

import com.elritix.data.network.model.CostDetailModel
import app.model.CostDetail

object ListCostBookDetailMapper : (List<CostDetailModel>) -> List<CostDetail> {
    override fun invoke(list: List<CostDetailModel>): List<CostDetail> {
        return list.map {
            // A batch value of 1 gives true, and any other value, such as 0 or 2, gives false.
            CostDetail(
                it.id,
                it.bookId,
                it.chapterId,
                it.coin,
                it.premium,
                it.time,
                it.type,
                it.chapterTitle,
                it.batch == 1
            )
        }
    }
}
