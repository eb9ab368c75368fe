/*
 * PreferenceUI holds the display and tag state of one preference item and can link to a following
 * item through next, forming a chain. Equality, hashing and toString cover the same eleven
 * properties, so two items match only if every field matches and their whole next chains match
 * too.
 */
package app.framework.common.widgets.preference

class PreferenceUI {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PreferenceUI) return false

        if (height != other.height) return false
        // Floats are compared with compareTo, not ==. So two NaN values count as equal, while 0.0
        // and -0.0 count as different, which matches how Float.hashCode treats them.
        if (textSize.compareTo(other.textSize) != 0) return false
        if (isBig != other.isBig) return false
        if (tagType != other.tagType) return false
        if (tagValue != other.tagValue) return false
        if (name != other.name) return false
        if (checked != other.checked) return false
        if (width.compareTo(other.width) != 0) return false
        if (x != other.x) return false
        if (y != other.y) return false
        // This calls next's own equals, so the comparison walks both chains node by node until it
        // reaches a null.
        if (next != other.next) return false

        return true
    }

    /**
     * Folds the same fields in the same order as equals, multiplying by 31 at each step, so equal
     * objects always give equal hashes; next adds 0 when it is null.
     */
    override fun hashCode(): Int {
        var result = height
        result = 31 * result + textSize.hashCode()
        result = 31 * result + (if (isBig) 1 else 0)
        result = 31 * result + tagType
        result = 31 * result + tagValue.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (if (checked) 1 else 0)
        result = 31 * result + width.hashCode()
        result = 31 * result + x
        result = 31 * result + y
        result = 31 * result + (next?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PreferenceUI(height=$height, textSize=$textSize, isBig=$isBig, tagType=$tagType, tagValue=$tagValue, name=$name, checked=$checked, width=$width, x=$x, y=$y, next=$next)"
    }

    val height = 0
    val textSize = 0f
    var isBig = false

    var tagType = 0
    var tagValue = ""

    var name = ""
    var checked = false
    var width = 0f

    var x = 0
    var y = 0

    var next: PreferenceUI? = null
}
