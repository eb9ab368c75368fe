/*
 * Pairs a required Book with an optional BookExtension, null by default.
 */
package app.model

data class BookDetailResult(
    val book: Book,
    val extension: BookExtension? = null,
)
