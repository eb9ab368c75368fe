/*
 * Wraps a list of ranked books, empty by default.
 */
package app.model

data class RankingBookList(
    val list: List<RankBook> = emptyList(),
)
