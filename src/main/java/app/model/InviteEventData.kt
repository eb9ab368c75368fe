/*
 * Holds an invite event's id, title, description and URL.
 */
package app.model

data class InviteEventData(
    val id: Int = 0,
    val title: String = "",
    val desc: String = "",
    val url: String = "",
)
