/*
 * An order record: String id and sku, Int price, coin and premium, Long create and expiry times, a
 * status with its text, a channel and paypal_url.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * id is a String here, unlike the Int ids of most models in this package, and statusDesc is a
 * separate String from the Int status.
 */
data class PaymentOrderModel(
    @Json(name = "id") val id: String = "",
    @Json(name = "sku_id") val skuId: String = "",
    @Json(name = "price") val price: Int = 0,
    @Json(name = "coin") val coin: Int = 0,
    @Json(name = "premium") val premium: Int = 0,
    @Json(name = "create_time") val createTime: Long = 0L,
    @Json(name = "expiry_time") val expiryTime: Long = 0L,
    @Json(name = "status") val status: Int = 0,
    @Json(name = "status_desc") val statusDesc: String = "",
    @Json(name = "channel") val channel: String = "",
    @Json(name = "paypal_url") val paypalUrl: String = "",
)
