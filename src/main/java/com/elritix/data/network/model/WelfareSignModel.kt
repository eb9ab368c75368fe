/*
 * Moshi-mapped sign-in sheet: the list of days plus two URLs and two day counts for the seven- and
 * thirty-day marks, with each day parsed as a WelfareSignDayModel.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class WelfareSignModel(
    @Json(name = "list") val list: List<WelfareSignDayModel> = emptyList(),
    @Json(name = "seven_url") val sevenUrl: String = "",
    @Json(name = "thirty_url") val thirtyUrl: String = "",
    @Json(name = "seven_days") val sevenDays: Int = 0,
    @Json(name = "thirty_days") val thirtyDays: Int = 0,
)

/**
 * JSON "day" lands in id and "premium" in num, so these property names do not match their keys.
 */
data class WelfareSignDayModel(
    @Json(name = "day") val id: Int = 0,
    @Json(name = "status") val status: Int = 0,
    @Json(name = "type") val type: Int = 0,
    @Json(name = "res_id") val resId: Int = 0,
    @Json(name = "res_name") val resName: String = "",
    @Json(name = "premium") val num: Int = 0,
    @Json(name = "icon") val icon: String = "",
)
