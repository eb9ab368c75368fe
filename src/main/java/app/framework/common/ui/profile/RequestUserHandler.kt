/*
 * Pushes each fetched UserInfo into the view model's userSubject, unchanged, for its subscribers.
 */
package app.framework.common.ui.profile

import app.model.UserInfo

class RequestUserHandler(private val viewModel: ProfileViewModel) : (UserInfo) -> Unit {
    override fun invoke(userInfo: UserInfo) {
        viewModel.userSubject.onNext(userInfo)
    }
}
