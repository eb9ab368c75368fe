/*
 * Describes one recommendation block (its name, position, limits, link and books), with an empty
 * default for every field.
 */
package domain

data class RecommendBooks(
    val name: String = "",
    val posId: Int = 0,
    val limit: Int = 0,
    val type: Int = 0,
    val total: Int = 0,
    val link: String = "",
    val books: List<app.model.RecommendBook> = emptyList(),
)
