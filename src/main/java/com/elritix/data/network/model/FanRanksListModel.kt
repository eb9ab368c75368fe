/*
 * Pairs a list of BookRewardModel entries with an Int rank and total, each defaulting to empty or
 * zero.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class FanRanksListModel(
    @Json(name = "rewards") val rewards: List<BookRewardModel> = emptyList(),
    @Json(name = "rank") val rank: Int = 0,
    @Json(name = "total") val total: Int = 0,
)
