/*
 * Serializable image pair whose url property always returns vert.
 */
package app.model

import java.io.Serializable

data class Image(
    val vert: String?,
    val horz: String?,
) : Serializable {
    val url: String? get() = vert
}
