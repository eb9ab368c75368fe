package app.highlight

/**
 * Margin configuration for highlight targets
 *
 * @property top Top margin
 * @property right Right margin
 * @property bottom Bottom margin
 */
class Margin(
    val top: Int = 0,
    val right: Int = 0,
    val bottom: Int = 0
) {
    /**
     * Left margin, always zero
     */
    val left: Int = 0
}
