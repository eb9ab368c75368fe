/*
 * Describes a chapter offered for purchase, with its content, read_tips and is_new_book flag.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * real_price, origin_price, discount_price and dedicated_premium are integers, discount is a Float
 * and discount_text is a separate string; everything defaults to zero, false or empty.
 */
data class ChapterSubscribeInfoModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "real_price") val realPrice: Int = 0,
    @Json(name = "content") val content: String = "",
    @Json(name = "read_tips") val readTips: String = "",
    @Json(name = "type") val type: Int = 0,
    @Json(name = "is_new_book") val isNewBook: Boolean = false,
    @Json(name = "origin_price") val originPrice: Int = 0,
    @Json(name = "discount_price") val discountPrice: Int = 0,
    @Json(name = "dedicated_premium") val dedicatedPremium: Int = 0,
    @Json(name = "discount") val discount: Float = 0f,
    @Json(name = "discount_text") val discountText: String = "",
)
