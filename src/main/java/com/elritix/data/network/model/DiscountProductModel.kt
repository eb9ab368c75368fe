/*
 * Describes a discounted product with a string sku_id, integer coin and price, and ranks,
 * privileges and tags lists.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * Each list defaults to empty, so an absent key never leaves a null list.
 */
data class DiscountProductModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "image") val image: String = "",
    @Json(name = "coin") val coin: Int = 0,
    @Json(name = "sku_id") val skuId: String = "",
    @Json(name = "price") val price: Int = 0,
    @Json(name = "ranks") val ranks: List<DiscountRankModel> = emptyList(),
    @Json(name = "description") val description: String = "",
    @Json(name = "privileges") val privileges: List<PrivilegeModel> = emptyList(),
    @Json(name = "tags") val tags: List<String> = emptyList(),
)
