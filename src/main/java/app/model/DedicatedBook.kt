/*
 * Describes a book by cover, id, two names and a float score, all defaulting to empty or zero.
 */
package app.model

data class DedicatedBook(
    val cover: String = "",
    val id: Int = 0,
    val name: String = "",
    val cName: String = "",
    val score: Float = 0f,
)
