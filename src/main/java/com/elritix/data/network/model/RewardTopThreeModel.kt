/*
 * Holds the top entries plus rewardNum as an Int and fuzzyRewardNum as a separate String.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class RewardTopThreeModel(
    @Json(name = "list") val list: List<RewardTopThreeItemModel> = emptyList(),
    @Json(name = "reward_num") val rewardNum: Int = 0,
    @Json(name = "fuzzy_reward_num") val fuzzyRewardNum: String = "",
)
