/*
 * Book entry with defaults for every field.
 */
package ic

import app.model.Image

data class BookItem(
    val name: String = "",
    val category: String = "",
    val cover: app.model.Image? = null,
    val score: Float = 0f,
    val id: Int = 0,
)
