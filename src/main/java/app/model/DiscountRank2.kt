/*
 * Pairs a discount rank with its discount value, both defaulting to zero.
 */
package app.model

data class DiscountRank2(
    val discountRank: Int = 0,
    val discount: Int = 0,
)
