/*
 * Describes a genre by id, name, section id, cover and intro.
 */
package app.model

data class Genre(
    val id: Int = 0,
    val name: String = "",
    val sectionId: Int = 0,
    val cover: String = "",
    val intro: String = "",
)
