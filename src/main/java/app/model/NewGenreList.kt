/*
 * Holds the list of genre groups, empty by default.
 */
package app.model

data class NewGenreList(
    val groups: List<NewGenreGroup> = emptyList(),
)
