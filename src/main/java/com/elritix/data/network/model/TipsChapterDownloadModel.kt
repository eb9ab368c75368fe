/*
 * Holds a Float discount, a String discountRelief and an Int wholeSubscribe read from snake_case
 * keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class TipsChapterDownloadModel(
    @Json(name = "discount") val discount: Float = 0f,
    @Json(name = "discount_relief") val discountRelief: String = "",
    @Json(name = "whole_subscribe") val wholeSubscribe: Int = 0,
)
