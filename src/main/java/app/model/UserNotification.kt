/*
 * Holds an unread flag and four optional events.
 */
package app.model

data class UserNotification(
    val hasUnread: Boolean = false,
    val messageEvent: Event? = null,
    val signInEvent: Event? = null,
    val activityEvent: Event? = null,
    val helpCenterEvent: Event? = null,
) {
    /**
     * show has no default and must be given; count defaults to zero.
     */
    data class Event(val show: Boolean, val count: Int = 0)
}
