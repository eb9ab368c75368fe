/*
 * cover has no default and must be passed; the other fields default.
 */
package app.model

data class BookSummary(
    val cover: BookCover2,
    val id: Int = 0,
    val name: String = "",
    val score: Float = 0f,
)
