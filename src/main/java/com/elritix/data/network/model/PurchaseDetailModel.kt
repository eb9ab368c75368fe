/*
 * A Moshi model of a purchase's details.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class PurchaseDetailModel(
    @Json(name = "order_fee") val id: Float = 0f,
    @Json(name = "order_coin") val productId: Int = 0,
    @Json(name = "order_premium") val coin: Int = 0,
    @Json(name = "order_modify") val premium: Int = 0,
    @Json(name = "product_name") val price: String = "",
    @Json(name = "channel_name") val currency: String = "",
    @Json(name = "currency_code") val time: String = "",
)
