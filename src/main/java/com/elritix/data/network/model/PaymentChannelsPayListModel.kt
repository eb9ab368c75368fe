/*
 * Combines payment channels with PurchaseProductModel products, a title and hasMore, repeating
 * PaymentChannelsModel's two fields and adding the other two.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class PaymentChannelsPayListModel(
    @Json(name = "channels") val channels: List<PaymentChannelModel> = emptyList(),
    @Json(name = "products") val products: List<PurchaseProductModel> = emptyList(),
    @Json(name = "title") val title: String = "",
    @Json(name = "has_more") val hasMore: Boolean = false,
)
