package com.elritix.data.network.model

import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.Json

data class RewardItemModel(
    @Json(name = "prize_id") val prizeId: Int = 0,
    @Json(name = "img") val img: ImageModel? = null,
    @Json(name = "name") val name: String = "",
    @Json(name = "desc") val desc: String = "",
)
