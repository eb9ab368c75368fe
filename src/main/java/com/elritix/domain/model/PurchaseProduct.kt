/*
 * Domain product offered for purchase. Only id, price, currency and type are required, and every
 * other field has a default. Some amounts come in more than one form, such as price as an Int
 * beside priceValue as a String, and coins and bonusCoins are nullable where coin is not.
 */
package com.elritix.domain.model

data class PurchaseProduct(
    val id: String,
    val price: Int,
    val currency: String,
    val type: ProductType,
    val title: String = "",
    val vouchers: Int = 0,
    val rewardVouchers: Int = 0,
    val badge: String = "",
    val badgeColor: String = "",
    val discount: Int = 0,
    val recommend: Boolean = false,
    val upPercent: Int = 0,
    val first: Boolean = false,
    val bonusPercent: Int = 0,
    val isBonusHighlighted: Boolean = false,
    val selectPriority: Int = 0,
    val isDefault: Boolean = false,
    val productId: String = "",
    val amount: Int = 0,
    val badgeText: String = "",
    val prizeCount: Int = 0,
    val coin: String = "",
    val coins: String? = null,
    val bonusCoins: String? = null,
    val premium: String = "",
    val priceValue: String = "",
    val rewardCoin: String = "",
    val currencyCode: String = "",
) {
    enum class ProductType {
        FUELBAG,
        WEEK,
    }
}
