/*
 * Wraps an optional RetainChargeModel with an order id, a shouldRetain flag defaulting to false,
 * and a message.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class RetainPaymentModel(
    @Json(name = "charge") val charge: RetainChargeModel? = null,
    @Json(name = "order_id") val orderId: String = "",
    @Json(name = "should_retain") val shouldRetain: Boolean = false,
    @Json(name = "message") val message: String = "",
)
