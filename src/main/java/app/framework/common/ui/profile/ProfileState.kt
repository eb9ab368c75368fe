/*
 * The profile page's states: idle, or an error that carries a code and a message.
 */
package app.framework.common.ui.profile

sealed class ProfileState {
    object Idle : ProfileState()
    class Error(val code: Int, val message: String) : ProfileState()
}
