/*
 * Domain pricing hint for unlocking a chapter: type, real and original price, dedicated premium
 * and discount.
 */
package com.elritix.domain.model

data class ChapterUnlockHint(
    val type: Int = 0,
    val realPrice: Int = 0,
    val originalPrice: Int = 0,
    val dedicatedPremium: Int = 0,
    val discount: Float = 0f,
    val discountText: String = "",
)
