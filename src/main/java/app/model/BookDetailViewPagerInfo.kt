/*
 * An optional book id with an ExclusiveBookItem list, empty by default.
 */
package app.model

data class BookDetailViewPagerInfo(
    val bookId: String? = null,
    val books: List<ExclusiveBookItem> = emptyList(),
)
