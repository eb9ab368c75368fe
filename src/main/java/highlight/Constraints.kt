/*
 * Constraint values for placing a highlight guide.
 */
package highlight

/**
 * Edge of the guide layout tied to an edge of the highlighted area; two of them (one vertical, one
 * horizontal) place the guide.
 */
sealed class Constraints {
    object TopToBottomOfHighlight : Constraints()
    object TopToTopOfHighlight : Constraints()
    object StartToStartOfHighlight : Constraints()
    object EndToEndOfHighlight : Constraints()

    /**
     * Pairs two constraints, e.g. TopToBottomOfHighlight + StartToStartOfHighlight gives a
     * two-item list.
     */
    operator fun plus(other: Constraints): List<Constraints> = listOf(this, other)
}
