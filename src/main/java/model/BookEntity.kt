/*
 * Pairs an optional book with optional extra data; both default to null.
 */
package model

data class BookEntity(
    val book: app.model.Book? = null,
    val extra: BookExtra? = null,
)
