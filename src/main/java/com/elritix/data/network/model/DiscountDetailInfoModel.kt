/*
 * Holds a discount offer's detail as read from JSON, with each property mapped to a key by @Json.
 * Every property except banner and tj has a default, which is used when its key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * DiscountDetailInfoModelJsonAdapter reads and writes this class. A key that is present with JSON
 * null is rejected there rather than given the default, so the defaults only cover missing keys.
 */
@JsonClass(generateAdapter = true)
data class DiscountDetailInfoModel(
    @Json(name = "product_id") val productId: String = "",
    @Json(name = "price") val price: Int = 0,
    @Json(name = "currency") val currencyCode: String = "",
    @Json(name = "discount") val discount: Int = 0,
    @Json(name = "discount_desc") val discountDesc: String = "",
    @Json(name = "is_bought") val isBought: Boolean = false,
    @Json(name = "expiry_time") val expiryTime: Long = 0,
    @Json(name = "average_reduction") val averageReduction: String = "",
    @Json(name = "total_reduction_coin") val totalReductionCoin: Int = 0,
    @Json(name = "total_reduction_replace_text") val totalReplaceText: String = "",
    @Json(name = "buy_image_url") val buyImageUrl: String = "",
    @Json(name = "bought_image_url") val boughtImageUrl: String = "",
    @Json(name = "rule_desc") val ruleDesc: String = "",
    @Json(name = "discount_rank") val discountRank: List<DiscountRankModel> = emptyList(),
    @Json(name = "privileges") val privileges: List<PrivilegeModel> = emptyList(),
    @Json(name = "banner") val banner: DialogRecommendBannerModel,
    @Json(name = "tj") val recommends: StoreRecommendModel
)
