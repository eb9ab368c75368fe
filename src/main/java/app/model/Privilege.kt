/*
 * Describes one privilege by image, name and intro; redId defaults to -1.
 */
package app.model

data class Privilege(
        val redId: Int = -1,
        val imageUrl: String,
        val name: String,
        val intro: String
)
