/*
 * Wraps a list of tag groups that is empty by default.
 */
package model

data class Preference(
    val labels: List<TagGroup> = emptyList(),
)
