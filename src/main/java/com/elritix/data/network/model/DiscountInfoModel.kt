/*
 * Holds integer discount, bought and expiry values with a desc and a Long expiry_time that is kept
 * separate from expiry.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class DiscountInfoModel(
    @Json(name = "discount") val discount: Int = 0,
    @Json(name = "bought") val bought: Int = 0,
    @Json(name = "expiry") val expiry: Int = 0,
    @Json(name = "desc") val desc: String = "",
    @Json(name = "expiry_time") val expiryTime: Long = 0L,
)
