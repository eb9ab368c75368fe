/*
 * Builds the rewards page: it attaches a check-in ad helper as a child fragment, gives
 * MissionController its titles and listeners, and turns MissionViewModel's subjects into UI. The
 * page result drives the status layout and the daily tasks, while check-in and reward updates go
 * straight to the controller. A check-in result dismisses the loading dialog and may open a
 * success dialog, and a task result marks that task done. Every subscription is delivered on the
 * main thread and kept in disposables.
 */
package app.framework.common.ui.rewards

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseFragment
import app.framework.common.ui.rewards.dialog.CheckInSuccessDialog
import app.framework.common.widgets.StatusLayout
import app.model.MissionTask
import app.ui.binding.MissionActivityBinding
import com.opomah.app.R
import dialogs.LoadingDialog
import group.deny.ad.admob.AdDelegateFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import resource.ResourceState

/**
 * Rewards page (/lottery): the check-in header and the task lists of MissionController, fed by
 * MissionViewModel.
 */
class RewardsFragment : BaseFragment<MissionActivityBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    val missionViewModel: MissionViewModel by lazy {
        ViewModelProvider(this, MissionViewModel.ViewModelFactory())[MissionViewModel::class.java]
    }

    val mDialog by lazy { LoadingDialog(requireContext()) }
    /**
     * Set once in onViewCreated; reading it before then throws.
     */
    lateinit var adFragment: AdDelegateFragment
    var pendingAction: String? = null
    var pendingPosition = 0

    private val controller = MissionController()

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): MissionActivityBinding =
        MissionActivityBinding.bind(inflater.inflate(R.layout.mission_activity, parent, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reuses a helper already registered under this tag instead of adding a second one;
        // commitNow attaches a new one synchronously rather than on a later frame.
        adFragment = childFragmentManager.findFragmentByTag("AdDelegateFragment") as? AdDelegateFragment
            ?: AdDelegateFragment.newInstance(arrayListOf("check_in")).also {
                childFragmentManager.beginTransaction().add(it, "AdDelegateFragment").commitNow()
            }

        mBinding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        controller.setAdvancedTitle(getString(R.string.mission_advanced_title))
        controller.setDailyTitle(getString(R.string.mission_daily_title))
        controller.setReadingTitle(getString(R.string.mission_reading_title))
        controller.setOnSignListener(RewardsSignListener(this))
        // A tapped daily task is handed to missionActionSubject rather than handled here.
        controller.setOnDailyListener { missionViewModel.missionActionSubject.onNext(it) }
        mBinding.missionList.setController(controller)
        mBinding.missionRefresh.setOnRefreshListener { missionViewModel.requestMissionPage() }
        // Loading stays shown until the first page result switches it to content or error.
        mBinding.missionStatus.setState(StatusLayout.State.LOADING)

        disposables.addAll(
            missionViewModel.missionPageSubject.observeOn(AndroidSchedulers.mainThread()).subscribe { resource ->
                mBinding.missionRefresh.isRefreshing = false
                // A state other than error or success changes nothing here, though the refresh
                // spinner above is already stopped.
                val state = resource.state
                if (state is ResourceState.Error) {
                    mBinding.missionStatus.setState(StatusLayout.State.ERROR)
                    Toast.makeText(requireContext(), state.message, Toast.LENGTH_SHORT).show()
                } else if (state == ResourceState.Success) {
                    mBinding.missionStatus.setState(StatusLayout.State.CONTENT)
                    // The server's task states: 0 not reached yet, 1 ready to claim, 2 claimed.
                    controller.setDailyList(resource.data!!.mission.list.map {
                        // Example: a task with status 1 becomes a receive row, and an unknown
                        // status such as 3 falls to hang_in_the_air. Success expects data to be
                        // present, as the !! throws on null.
                        MissionTask(it.id, it.title, status = when (it.status) { 2 -> "already_received"; 1 -> "receive"; else -> "hang_in_the_air" }, rewardAmount = it.reward)
                    })
                }
            },
            missionViewModel.checkInGroupSubject.observeOn(AndroidSchedulers.mainThread()).subscribe { controller.setCheckIn(it) },
            missionViewModel.rewardSubject.observeOn(AndroidSchedulers.mainThread()).subscribe { controller.refreshAdsGroup(it) },
            missionViewModel.checkInResultSubject.observeOn(AndroidSchedulers.mainThread()).subscribe { resource ->
                mDialog.dismiss()
                val state = resource.state
                // The loading dialog is dismissed above for every outcome; only success and error
                // are acted on.
                if (state == ResourceState.Success) {
                    // The day just checked in is the calendar's today; its reward is what the dialog shows.
                    CheckInSuccessDialog().apply {
                        recommend = resource.data
                        title = this@RewardsFragment.getString(R.string.check_in_success)
                        // todayPremium is text, so a missing calendar or a non-numeric value shows
                        // 0 coins.
                        coins = missionViewModel.checkInGroupSubject.value?.todayPremium?.toIntOrNull() ?: 0
                    }
                        .show(childFragmentManager, "CheckInSuccessDialog")
                    // Reloaded so the header and task lists reflect the check-in just made.
                    missionViewModel.requestMissionPage()
                } else if (state is ResourceState.Error) {
                    Toast.makeText(requireContext(), state.message, Toast.LENGTH_SHORT).show()
                }
            },
            missionViewModel.missionResultSubject.observeOn(AndroidSchedulers.mainThread()).subscribe { resource ->
                val state = resource.state
                val taskId = resource.data
                // A success without a task id leaves the lists unchanged.
                if (state == ResourceState.Success && taskId != null) {
                    controller.markFinished(taskId)
                } else if (state is ResourceState.Error) {
                    Toast.makeText(requireContext(), state.message, Toast.LENGTH_SHORT).show()
                }
            },
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 111: the login started from the check-in header; the page is reloaded for the new user.
        if (requestCode == 111) {
            missionViewModel.requestMissionPage()
        }
    }
}
