/*
 * Moshi-mapped daily VIP reward: the reward and premium-name strings, whether it was already
 * received, and a description.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class VipDailyRewardsModel(
    @Json(name = "reward") val reward: String = "",
    @Json(name = "premium_name") val premiumName: String = "",
    @Json(name = "has_received") val hasReceived: Boolean = false,
    @Json(name = "desc") val desc: String = "",
)
