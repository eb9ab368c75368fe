/*
 * Describes a genre item by id, name, cover and intro.
 */
package app.model

data class NewGenreItem(
    val id: Int = 0,
    val name: String = "",
    val cover: String = "",
    val intro: String = "",
)
