/*
 * Describes one payment channel for display and selection: badge, code, id, name, scale, currency,
 * payment type, logo, country and opc id.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * channelId, channelScale and opcId are Ints; every other field is a String defaulting to empty,
 * so the code and the id are kept as separate keys.
 */
data class PaymentChannelModel(
    @Json(name = "badge_color") val badgeColor: String = "",
    @Json(name = "badge_text") val badgeText: String = "",
    @Json(name = "channel_code") val channelCode: String = "",
    @Json(name = "channel_id") val channelId: Int = 0,
    @Json(name = "channel_name") val channelName: String = "",
    @Json(name = "channel_scale") val channelScale: Int = 0,
    @Json(name = "currency_code") val currencyCode: String = "",
    @Json(name = "payment_type") val paymentType: String = "",
    @Json(name = "payment_logo") val paymentLogo: String = "",
    @Json(name = "country_code") val countryCode: String = "",
    @Json(name = "opc_id") val opcId: Int = 0,
)
