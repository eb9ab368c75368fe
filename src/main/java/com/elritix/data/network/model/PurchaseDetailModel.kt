/*
 * One purchase line: id as a Float, Int product id, coin and premium, and price, currency and time
 * all kept as Strings.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class PurchaseDetailModel(
    @Json(name = "id") val id: Float = 0f,
    @Json(name = "product_id") val productId: Int = 0,
    @Json(name = "coin") val coin: Int = 0,
    @Json(name = "premium") val premium: Int = 0,
    @Json(name = "price") val price: String = "",
    @Json(name = "currency") val currency: String = "",
    @Json(name = "time") val time: String = "",
)
