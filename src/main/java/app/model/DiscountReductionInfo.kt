/*
 * Every field has a default, so a no-argument instance has zero totals and an empty rank list.
 */
package app.model

data class DiscountReductionInfo(
    val totalReductionCoin: Int = 0,
    val totalReductionChapter: Int = 0,
    val total: Int = 0,
    val discountRank: List<DiscountRank2> = listOf(),
)
