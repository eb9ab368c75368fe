/*
 * Decodes a reward reply with Moshi, reading each property from the snake_case key named in its
 * Json annotation.
 */
package group.deny.ad.core.network

import com.squareup.moshi.Json

data class AdRewardModel(
    @Json(name = "reward_name") val rewardName: String = "",
    @Json(name = "reward_value") val rewardValue: Int = 0,
    @Json(name = "reward_count") val rewardCount: Int = 0,
    @Json(name = "reward_desc") val rewardDesc: String = "",
    @Json(name = "rewarded") val rewarded: Boolean = false,
    @Json(name = "reward_message") val rewardMessage: String = "",
)
