/*
 * Holds a list of book summaries with a count.
 */
package app.model

data class TodayBooks(
    val books: List<BookSummary> = emptyList(),
    val count: Int = 0,
)
