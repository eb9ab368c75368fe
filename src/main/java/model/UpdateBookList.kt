/*
 * A total count with a book list; total need not equal books.size.
 */
package model

data class UpdateBookList(
    val total: Int = 0,
    val books: List<app.model.Book> = emptyList(),
)
