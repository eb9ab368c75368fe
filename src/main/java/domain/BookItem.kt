/*
 * Pairs a book id with an integer showTime, both zero by default.
 */
package domain

data class BookItem(
    val id: Int = 0,
    val showTime: Int = 0,
)
