package entity

/**
 * A book's vertical and horizontal cover URLs.
 */
data class BookImage(
    val vert: String?,
    val horz: String?,
)
