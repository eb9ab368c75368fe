package com.elritix.data.network.model

import com.squareup.moshi.Json

data class ChapterDetailModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "chapter_id") val chapterId: Int = 0,
    @Json(name = "content") val content: String = "",
    @Json(name = "charge_type") val chargeType: Int = 0,
)
