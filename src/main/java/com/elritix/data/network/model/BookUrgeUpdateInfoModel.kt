/*
 * Holds a number and the user's urge-update status as integers, both zero by default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class BookUrgeUpdateInfoModel(
    @Json(name = "number") val number: Int = 0,
    @Json(name = "user_urge_update_status") val userUrgeUpdateStatus: Int = 0,
)
