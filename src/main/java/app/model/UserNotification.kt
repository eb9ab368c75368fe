package app.model

data class UserNotification(
    val hasUnread: Boolean = false,
)
