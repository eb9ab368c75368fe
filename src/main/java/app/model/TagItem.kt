/*
 * Open tag that takes the name before the id; TagItem2 subclasses it with the order swapped.
 */
package app.model

open class TagItem(
    val name: String = "",
    val id: Int = 0,
)
