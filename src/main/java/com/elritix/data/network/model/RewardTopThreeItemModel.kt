/*
 * One top entry: user id, reward count, user name and avatar, defaulting to 0 or empty.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class RewardTopThreeItemModel(
    @Json(name = "user_id") val userId: Int = 0,
    @Json(name = "reward_num") val rewardNum: Int = 0,
    @Json(name = "user_name") val userName: String = "",
    @Json(name = "avatar") val avatar: String = "",
)
