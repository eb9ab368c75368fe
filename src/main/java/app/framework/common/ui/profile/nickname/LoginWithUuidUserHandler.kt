/*
 * Accepts a UserInfo and emits a bare Any() on loginFailureSubject; the user value itself is
 * ignored.
 */
package app.framework.common.ui.profile.nickname

import app.model.UserInfo

internal class LoginWithUuidUserHandler(
    private val viewModel: NickViewModel
) : (UserInfo) -> Unit {
    override fun invoke(user: UserInfo) {
        viewModel.loginFailureSubject.onNext(Any())
    }
}
