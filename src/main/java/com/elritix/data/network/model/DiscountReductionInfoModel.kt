/*
 * Totals coin and chapter reductions and carries the discount_rank list of DiscountRankModel
 * tiers, which is empty when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class DiscountReductionInfoModel(
    @Json(name = "total_reduction_coin") val totalReductionCoin: Int = 0,
    @Json(name = "total_reduction_chapter") val totalReductionChapter: Int = 0,
    @Json(name = "total") val total: Int = 0,
    @Json(name = "discount_rank") val discountRank: List<DiscountRankModel> = emptyList(),
)
