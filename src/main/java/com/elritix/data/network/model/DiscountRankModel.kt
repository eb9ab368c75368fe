/*
 * Describes one discount tier; rank and discount_rank are separate integer keys, and value and
 * color stay as raw strings rather than being parsed.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class DiscountRankModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "rank") val rank: Int = 0,
    @Json(name = "discount") val discount: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "type") val type: Int = 0,
    @Json(name = "value") val value: String = "",
    @Json(name = "color") val color: String = "",
    @Json(name = "discount_rank") val discountRank: Int = 0,
    @Json(name = "coin") val coin: Int = 0,
    @Json(name = "image") val image: String = "",
)
