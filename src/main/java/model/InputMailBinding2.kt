/*
 * Gathers a product offer's price, discount, purchase state and expiry with its banner, privileges
 * and recommendations. banner has no default, so every construction must supply one; all other
 * fields may be left out.
 */
package model

data class InputMailBinding2(
    val productId: String = "",
    val price: Int = 0,
    val currencyCode: String = "",
    val discount: Int = 0,
    val discountDesc: String = "",
    val isBought: Boolean = false,
    val expiryTime: Long = 0L,
    val averageReduction: String = "",
    val totalReductionCoin: Int = 0,
    val totalReplaceText: String = "",
    val buyImageUrl: String = "",
    val boughtImageUrl: String = "",
    val ruleDesc: String = "",
    val discountRank: List<DiscountRank> = emptyList(),
    val privileges: List<app.model.Privilege> = emptyList(),
    val banner: DialogRecommendBanner,
    val recommends: List<app.model.StoreRecommend> = emptyList(),
)
