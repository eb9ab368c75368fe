/*
 * Groups a named list of RecommendBook entries with a type, an id and a Long limitTime.
 */
package app.model

data class Recommend2(
    val name: String,
    val data: List<RecommendBook>,
    val type: Int,
    val limitTime: Long,
    val id: Int
)
