/*
 * Describes one reward entry; the JSON keys nick, name and time fill nickname, rewardDesc and
 * rewardTime, so the property names differ from the keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class BookRewardModel(
    @Json(name = "user_id") val userId: Int = 0,
    @Json(name = "nick") val nickname: String = "",
    @Json(name = "avatar") val avatar: String = "",
    @Json(name = "rank") val rank: Int = 0,
    @Json(name = "level") val level: Int = 0,
    @Json(name = "level_type") val levelType: Int = 0,
    @Json(name = "name") val rewardDesc: String = "",
    @Json(name = "time") val rewardTime: Long = 0L,
)
