/*
 * Wraps a single vert string, empty unless one is given.
 */
package app.model

data class BookCover2(
    val vert: String = "",
)
