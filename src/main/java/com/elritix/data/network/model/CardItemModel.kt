/*
 * Describes one card offer with integer coin, price, days, type and status values plus name and
 * desc strings, all zero or empty by default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class CardItemModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "coin") val coin: Int = 0,
    @Json(name = "price") val price: Int = 0,
    @Json(name = "days") val days: Int = 0,
    @Json(name = "type") val type: Int = 0,
    @Json(name = "status") val status: Int = 0,
    @Json(name = "desc") val desc: String = "",
)
