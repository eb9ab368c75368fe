/*
 * Forwards each user history list from the repository into historySubject, which replays the
 * latest list.
 */
package app.framework.common.ui.profile.nickname

import app.model.UserInfo

internal class ObserveHistoryUserHandler(
    private val viewModel: NickViewModel
) : (List<UserInfo>) -> Unit {
    override fun invoke(list: List<UserInfo>) {
        viewModel.historySubject.onNext(list)
    }
}
