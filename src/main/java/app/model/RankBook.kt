/*
 * Describes a ranked book with a nullable cover, a float score, and tags and sort strings.
 */
package app.model

data class RankBook(
    val id: Int = 0,
    val title: String = "",
    val cover: Image? = null,
    val score: Float = 0f,
    val tags: String = "",
    val sort: String = "",
    val bookId: Int = 0,
)
