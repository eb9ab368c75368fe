/*
 * Groups books, free books and activities with a paging total, a page size and an ids string.
 */
package app.model

data class PreferenceBookList(
    val books: List<Book> = emptyList(),
    val freeBooks: List<FreeBook> = emptyList(),
    val activities: List<ActAllItem> = emptyList(),
    val total: Int = 0,
    val pageSize: Int = 0,
    val ids: String = "",
)
