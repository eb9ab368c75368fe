/*
 * Forwards each UserInfo from the user stream into the view model's userSubject.
 */
package app.framework.common.ui.bookdetail

import app.model.UserInfo

internal class UserSuccessHandler(
    private val model: BookDetailViewModel
) : Function1<UserInfo, Unit> {
    override fun invoke(it: UserInfo) {
        model.userSubject.onNext(it)
    }
}
