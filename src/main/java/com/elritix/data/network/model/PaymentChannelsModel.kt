/*
 * A list of PaymentChannelModel entries plus a hasMore Boolean that defaults to false.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class PaymentChannelsModel(
    @Json(name = "channels") val channels: List<PaymentChannelModel> = emptyList(),
    @Json(name = "has_more") val hasMore: Boolean = false,
)
