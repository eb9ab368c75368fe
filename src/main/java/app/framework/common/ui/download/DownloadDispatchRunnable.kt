/*
 * Runs one of five actions on the given target, chosen by wantedType, and casts the target to the
 * type each branch needs. Any value other than 0 to 3 falls to the account settings reload. A
 * target of the wrong type throws ClassCastException when run.
 */
package app.framework.common.ui.download

import app.framework.common.ui.feedback.submit.SubmitFeedBackFragment
import app.framework.common.ui.profile.ProfileViewModel
import app.framework.common.ui.search.hint.SearchHintViewModel
import app.framework.common.ui.settings.account.AccountSettingViewModel
import io.reactivex.functions.Action

class DownloadDispatchRunnable(val target: Any, val wantedType: Int) : Action {
    override fun run() {
        when (wantedType) {
            0 -> (target as DownloadViewModel).booleanSubject.onNext(true)
            1 -> SubmitFeedBackFragment.submitFeed(target as SubmitFeedBackFragment)
            2 -> (target as ProfileViewModel).reloadSubject.onNext(Any())
            3 -> (target as SearchHintViewModel).repository.clearSearchHistory()
            else -> (target as AccountSettingViewModel).loadData(true)
        }
    }

}
