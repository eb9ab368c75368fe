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
     * Left margin, zero unless given to the four-value constructor
     */
    var left: Int = 0
        private set

    constructor(left: Int, top: Int, right: Int, bottom: Int) : this(top, right, bottom) {
        this.left = left
    }
}
