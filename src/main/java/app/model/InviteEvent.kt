/*
 * Wraps an invite event id and message with optional nested data.
 */
package app.model

data class InviteEvent(
    val id: Int = 0,
    val message: String = "",
    val data: InviteEventData? = null,
)
