/*
 * Describes a purchasable product with coin and price amounts, discount ranks, privileges and
 * tags; every list defaults to empty, so a missing list needs no null check.
 */
package app.model

data class DiscountProduct(
    val id: Int = 0,
    val name: String = "",
    val image: String = "",
    val coin: Int = 0,
    val skuId: String = "",
    val price: Int = 0,
    val ranks: List<DiscountRank> = emptyList(),
    val description: String = "",
    val privileges: List<Privilege> = emptyList(),
    val tags: List<String> = emptyList(),
)
