/*
 * Describes one discount tier by rank, coin cost, discount value and image.
 */
package app.model

data class DiscountRank(
    val id: Int = 0,
    val rank: Int = 0,
    val name: String = "",
    val coin: Int = 0,
    val discount: Int = 0,
    val image: String = "",
)
