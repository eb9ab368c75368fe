/*
 * Holds a book's hot and latest comments; either list may be absent.
 */
package domain

data class BookDetailComments(
    val hot: List<Comment>? = null,
    val latest: List<Comment>? = null,
)
