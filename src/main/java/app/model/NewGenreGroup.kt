/*
 * Names one group of genre items; the item list defaults to empty.
 */
package app.model

data class NewGenreGroup(
    val items: List<NewGenreItem> = emptyList(),
    val name: String = "",
)
