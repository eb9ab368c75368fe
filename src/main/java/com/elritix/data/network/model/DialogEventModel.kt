/*
 * Describes one prize entry, with prize_id, reward_value, valid_day, prize_status and event_id as
 * integers and the name, condition, desc and img as strings that default to empty.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class DialogEventModel(
    @Json(name = "prize_id") val prizeId: Int = 0,
    @Json(name = "prize_name") val prizeName: String = "",
    @Json(name = "prize_condition") val prizeCondition: String = "",
    @Json(name = "reward_value") val rewardValue: Int = 0,
    @Json(name = "valid_day") val validDay: Int = 0,
    @Json(name = "prize_status") val prizeStatus: Int = 0,
    @Json(name = "desc") val desc: String = "",
    @Json(name = "event_id") val eventId: Int = 0,
    @Json(name = "img") val img: String = "",
)
