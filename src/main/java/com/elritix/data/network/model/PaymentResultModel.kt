/*
 * Result of a payment: order id, message, purchase token and sku as Strings, with status the only
 * Int.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class PaymentResultModel(
    @Json(name = "order_id") val orderId: String = "",
    @Json(name = "status") val status: Int = 0,
    @Json(name = "message") val message: String = "",
    @Json(name = "purchase_token") val purchaseToken: String = "",
    @Json(name = "sku") val sku: String = "",
)
