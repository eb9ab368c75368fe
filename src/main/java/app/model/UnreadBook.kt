/*
 * Names a list of books; both the name and the list default to empty.
 */
package app.model

data class UnreadBook(
    val name: String = "",
    val books: List<Book> = emptyList(),
)
