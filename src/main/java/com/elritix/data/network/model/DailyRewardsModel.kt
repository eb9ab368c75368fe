/*
 * Carries the reward and premium_name strings from JSON, each defaulting to empty.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DailyRewardsModel(
    @Json(name = "reward")
    val reward: String = "",
    @Json(name = "premium_name")
    val premiumName: String = "",
)
