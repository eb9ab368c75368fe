/*
 * Holds an order id, an Int status and a message, each defaulting to empty or 0.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class RechargeSuccessModel(
    @Json(name = "order_id") val orderId: String = "",
    @Json(name = "status") val status: Int = 0,
    @Json(name = "message") val message: String = "",
)
