/*
 * Open status option with an id and a name, which subclasses may extend.
 */
package app.model

open class StatusItem(
    val id: Int = 0,
    val name: String = "",
)
