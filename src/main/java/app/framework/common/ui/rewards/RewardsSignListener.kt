/*
 * Handles taps in the daily sign-in section of RewardsFragment by reading and writing the
 * fragment's ad, dialog and pending fields directly. A logged-out user is sent to LoginActivity
 * for a result. A logged-in user either goes through the check-in ad or starts a check-in by
 * emitting on the mission view model's checkInSubject. The reward tap opens NormalRulesDialog.
 */
package app.framework.common.ui.rewards

import android.content.Context
import android.content.Intent
import android.os.Bundle

import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.dialog.NormalRulesDialog
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.rewards.domain.CheckInGroup

import com.opomah.app.R

class RewardsSignListener(val fragment: RewardsFragment) : SignListener {
    override fun onSignDayClicked(signItem: CheckInGroup) {
        // A user id above zero counts as logged in; zero or a negative id takes the login branch.
        if (RepositoryProvider.getUserId() > 0) {
            // State 1 takes the ad path; any other state starts a plain check-in.
            if (signItem.checkInState == 1) {
                RewardsFragment.DEFAULT_INDEX
                if (fragment.adFragment.isCheckInAdReady()) {
                    // If the ad is ready but showAd returns false, the action is kept in
                    // pendingAction and a loading dialog is shown; if the ad is not ready, nothing
                    // happens.
                    if (!fragment.adFragment.showAd("check_in")) {
                        fragment.pendingAction = "check_in"
                        fragment.mDialog.message = fragment.getString(R.string.brvah_loading)
                        fragment.mDialog.show()
                    }
                }
            } else {
                // Today's position is stored on the fragment before 1 is emitted on
                // checkInSubject.
                fragment.pendingPosition = signItem.todayPosition
                fragment.mDialog.message = fragment.getString(R.string.mission_checking_in)
                fragment.mDialog.show()
                fragment.missionViewModel.checkInSubject.onNext(1)
            }
        } else {
            val context: Context = fragment.requireContext()
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra("source_page", "lottery")
            // Started for a result with request code 111 and source_page set to lottery.
            fragment.startActivityForResult(intent, 111)
        }
    }

    override fun onSignRewardClicked() {
        val dialog = NormalRulesDialog()
        val bundle = Bundle()
        // Both rule texts are put as null, so the dialog gets no title or description from these
        // arguments.
        bundle.putString("rule_title", null)
        bundle.putString("rule_desc", null)
        dialog.arguments = bundle
        dialog.show(fragment.parentFragmentManager, null)
    }

}
