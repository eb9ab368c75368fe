/*
 * A named group of items; the name and the list default to empty.
 */
package model

data class TagGroup(
    val items: List<app.model.Item> = emptyList(),
    val name: String = "",
)
