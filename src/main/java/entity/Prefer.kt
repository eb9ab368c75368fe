/*
 * Pairs a preference id with its name; both default to empty values.
 */
package entity

data class Prefer(
    val id: Int = 0,
    val name: String = "",
)
