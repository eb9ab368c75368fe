/*
 * Holds one product's id, currency, price, coin, premium and type, each defaulting when absent. As
 * a plain class it lacks data-class equals, hashCode and copy.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FuelPackageCardDetailModel(
    @Json(name = "product_id")
    val productId: String = "",
    @Json(name = "currency")
    val currency: String = "",
    @Json(name = "price_value")
    val priceValue: Int = 0,
    @Json(name = "coin")
    val coin: Int = 0,
    @Json(name = "premium")
    val premium: Int = 0,
    @Json(name = "type")
    val type: String = ""
)
