/*
 * Ignores the returned user and signals refreshSubject, exactly as the matching error handler does
 * on failure.
 */
package app.framework.common.ui.profile

import app.model.UserInfo

class LoginWithUuidUserHandler(private val viewModel: ProfileViewModel) : (UserInfo) -> Unit {
    override fun invoke(ignored: UserInfo) {
        viewModel.refreshSubject.onNext(Any())
    }
}
