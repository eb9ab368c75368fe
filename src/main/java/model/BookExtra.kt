/*
 * Four integer reading fields for a book, all defaulting to 0.
 */
package model

data class BookExtra(
    val autoSubscribe: Int = 0,
    val firstChapterId: Int = 0,
    val readChapterId: Int = 0,
    val readPosition: Int = 0,
)
