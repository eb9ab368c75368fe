/*
 * A serializable, open tag pairing a name with an id.
 */
package app.model

import java.io.Serializable

open class TagItem(
    val name: String = "",
    val id: Int = 0,
) : Serializable
