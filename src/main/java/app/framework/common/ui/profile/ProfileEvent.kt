package app.framework.common.ui.profile

/**
 * One-shot results of a profile edit.
 */
sealed class ProfileEvent {
    object UpdateSuccess : ProfileEvent()

    class ErrorEvent(val code: Int, val message: String) : ProfileEvent()
}
