/*
 * Describes a charge offer: ids, coin, price, currency, discount, name, bonus, amount, channel,
 * description, a Long time window, status and type.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * id and skuId are Strings; coin, price, discount, bonus and amount are separate Ints; type is an
 * Int here, unlike the String type in some other models of this package.
 */
data class RetainChargeModel(
    @Json(name = "id") val id: String = "",
    @Json(name = "sku_id") val skuId: String = "",
    @Json(name = "coin") val coin: Int = 0,
    @Json(name = "price") val price: Int = 0,
    @Json(name = "currency") val currency: String = "",
    @Json(name = "discount") val discount: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "bonus") val bonus: Int = 0,
    @Json(name = "amount") val amount: Int = 0,
    @Json(name = "channel") val channel: String = "",
    @Json(name = "desc") val desc: String = "",
    @Json(name = "start_time") val startTime: Long = 0L,
    @Json(name = "end_time") val endTime: Long = 0L,
    @Json(name = "status") val status: Int = 0,
    @Json(name = "type") val type: Int = 0,
)
