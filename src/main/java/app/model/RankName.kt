/*
 * Pairs a ranking id with a name.
 */
package app.model

data class RankName(
    val id: Int = 0,
    val name: String = "",
)
