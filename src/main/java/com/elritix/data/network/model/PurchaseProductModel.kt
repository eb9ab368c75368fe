/*
 * Describes a product offered for purchase: ids, price and currency, type, title, voucher counts,
 * badge and discount.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * price is an Int while currency is a separate String, so an amount is read apart from its
 * currency; id and productId are both Strings from separate keys.
 */
data class PurchaseProductModel(
    @Json(name = "id") val id: String = "",
    @Json(name = "price") val price: Int = 0,
    @Json(name = "currency") val currency: String = "",
    @Json(name = "type") val type: String = "",
    @Json(name = "title") val title: String = "",
    @Json(name = "vouchers") val vouchers: Int = 0,
    @Json(name = "reward_vouchers") val rewardVouchers: Int = 0,
    @Json(name = "badge") val badge: String = "",
    @Json(name = "badge_color") val badgeColor: String = "",
    @Json(name = "discount") val discount: Int = 0,
    @Json(name = "product_id") val productId: String = "",
)
