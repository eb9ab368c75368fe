/*
 * Titled list of book entries, empty by default.
 */
package ic

data class BookList(
    val id: Int = 0,
    val title: String = "",
    val books: List<BookItem> = emptyList(),
)
