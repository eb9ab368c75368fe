/*
 * A prize with an Int prizeId and String img, value, name and desc; value is kept as text.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class RewardItemModel(
    @Json(name = "prize_id") val prizeId: Int = 0,
    @Json(name = "img") val img: String = "",
    @Json(name = "value") val value: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "desc") val desc: String = "",
)
