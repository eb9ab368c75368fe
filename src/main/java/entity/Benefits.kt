/*
 * Holds a list of benefit items, each with an id, title, reward and status.
 */
package entity

data class Benefits(
    val list: List<BenefitItem> = emptyList(),
)

data class BenefitItem(
    val id: Int = 0,
    val title: String = "",
    val reward: Int = 0,
    val status: Int = 0,
)
