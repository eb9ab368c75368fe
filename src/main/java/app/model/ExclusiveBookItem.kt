/*
 * Holds a cover and a book id; id just returns recommendBookId.
 */
package app.model

data class ExclusiveBookItem(
    val cover: String = "",
    val recommendBookId: Int = 0,
) {
    val id: Int get() = recommendBookId
}
