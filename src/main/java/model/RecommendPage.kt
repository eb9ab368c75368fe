/*
 * A titled list of books; both the title and the list default to empty.
 */
package model

data class RecommendPage(
    val books: List<app.model.Book> = emptyList(),
    val title: String = "",
)
