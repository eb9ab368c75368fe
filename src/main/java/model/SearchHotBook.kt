/*
 * A titled, subtitled list of search books, all empty by default.
 */
package model

data class SearchHotBook(
    val title: String = "",
    val subtitle: String = "",
    val items: List<app.model.SearchBook> = emptyList(),
)
