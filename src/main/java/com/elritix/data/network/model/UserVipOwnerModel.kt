/*
 * Moshi-mapped VIP state: vip and active flags and the end time, kept as a string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class UserVipOwnerModel(
    @Json(name = "is_vip") val isVip: Boolean = false,
    @Json(name = "active") val active: Boolean = false,
    @Json(name = "end_time") val endTime: String = "",
)
