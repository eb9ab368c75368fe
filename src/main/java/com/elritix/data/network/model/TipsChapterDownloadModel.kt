package com.elritix.data.network.model

import com.squareup.moshi.Json

data class TipsChapterDownloadModel(
    @Json(name = "discount") val discount: Int = 0,
    @Json(name = "discount_relief") val discountRelief: Int = 0,
    @Json(name = "whole_subscribe") val wholeSubscribe: Boolean = false,
)
