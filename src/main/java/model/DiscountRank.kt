/*
 * One discount rank row; numbers default to 0 and strings to empty.
 */
package model

data class DiscountRank(
    val rank: Int = 0,
    val discount: Int = 0,
    val name: String = "",
    val type: Int = 0,
    val value: String = "",
    val color: String = "",
)
