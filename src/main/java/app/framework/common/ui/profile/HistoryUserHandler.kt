/*
 * Forwards each new list of history users into the view model's historySubject for its
 * subscribers.
 */
package app.framework.common.ui.profile

import app.model.UserInfo

class HistoryUserHandler(private val viewModel: ProfileViewModel) : (List<UserInfo>) -> Unit {
    override fun invoke(newHistory: List<UserInfo>) {
        viewModel.historySubject.onNext(newHistory)
    }
}
