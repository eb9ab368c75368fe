/*
 * Maps network reward detail models to RewardDetail objects in list order, copying id, book id,
 * book name, coin, premium, type and time as they are.
 */
package com.elritix.data

import com.elritix.data.network.model.RewardDetailModel
import app.model.RewardDetail

object ListRewardLogMapper : (List<RewardDetailModel>) -> List<RewardDetail> {
    override fun invoke(list: List<RewardDetailModel>): List<RewardDetail> {
        return list.map {
                RewardDetail(
                    it.id,
                    it.bookId,
                    it.bookName,
                    it.coin,
                    it.premium,
                    it.type,
                    it.time
                )
            }
    }
}
