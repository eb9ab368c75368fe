/*
 * Pushes each UserInfo from the repository stream into userSubject, replacing its cached latest
 * value.
 */
package app.framework.common.ui.profile.nickname

import app.model.UserInfo

internal class RequestUserHandler(
    private val viewModel: NickViewModel
) : (UserInfo) -> Unit {
    override fun invoke(user: UserInfo) {
        viewModel.userSubject.onNext(user)
    }
}
