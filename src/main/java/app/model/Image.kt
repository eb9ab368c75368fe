package app.model

/**
 * Cover image URLs; either the vertical or the horizontal one may be null.
 */
data class Image(
    val vert: String?,
    val horz: String?,
) {
    val url: String? get() = vert
}
