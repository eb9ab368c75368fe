package highlight

/**
 * Offsets in pixels added to the guide layout's constrained position.
 */
data class MarginOffset(
    val start: Int = 0,
    val top: Int = 0,
    val end: Int = 0,
    val bottom: Int = 0,
)
