/*
 * Maps a discount reduction network model to DiscountReductionInfo, copying its three totals and
 * reducing each rank entry to a DiscountRank2 holding only its rank and discount.
 */
package com.elritix.data

import app.model.DiscountReductionInfo
import app.model.DiscountRank2
import com.elritix.data.network.model.DiscountReductionInfoModel

object DiscountReductionInfoMapper :(DiscountReductionInfoModel) -> DiscountReductionInfo {
    override fun invoke(it: DiscountReductionInfoModel): DiscountReductionInfo {
        return DiscountReductionInfo(
            it.totalReductionCoin,
            it.totalReductionChapter,
            it.total,
            it.discountRank
                .map {item-> DiscountRank2(item.discountRank,item.discount) })
    }
}
