package entity

/**
 * When the user-action dialog with this id was last shown, in epoch seconds.
 */
data class UserActionDialogTimeEntity(
    val id: Int,
    val showTime: Int,
)
