/*
 * Converts network batch subscribe models into BatchSubscribeDetail objects one for one, keeping
 * order, with every field copied unchanged; an empty list maps to an empty list.
 */
package com.elritix.data

import com.elritix.data.network.model.BatchSubscribeDetailModel
import app.model.BatchSubscribeDetail

object ListBatchSubscribeDetailMapper : (List<BatchSubscribeDetailModel>) -> List<BatchSubscribeDetail> {

    override fun invoke(list: List<BatchSubscribeDetailModel>): List<BatchSubscribeDetail> {
        return list.map {
            BatchSubscribeDetail(
                it.id,
                it.chapterCount,
                it.price,
                it.discount,
                it.title
            )
        }
    }
}
