/*
 * A single View.OnClickListener that routes a click to one of many screens or list items. The
 * integer action, fixed at construction, picks a branch, and that branch casts target to the class
 * it expects and runs that screen's response, such as closing the activity, dismissing a dialog,
 * checking input, invoking a stored callback or retrying a load. Most branches end by passing the
 * view to SensorsDataAutoTrackHelper.trackViewOnClick. Branches 1, 18, 19 and 26 instead hand the
 * click to a method on the target and do no tracking here. The caller must pair each action with a
 * matching target: a mismatch throws ClassCastException only when the click happens, and any
 * unlisted action falls through to the privacy-agreement branch.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Intent
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.lifecycle.ToastsAndDimens

import app.framework.common.MatrixApplication
import app.framework.common.SdkManager
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.index.BookIndexFragment
import app.framework.common.ui.comment.CommentFragment
import app.framework.common.ui.comment.dialog.CommentReportDialog
import app.framework.common.ui.discover.DiscoverFragment
import app.framework.common.ui.feedback.submit.SubmitFeedBackActivity
import app.framework.common.ui.feedback.submit.SubmitFeedBackFragment
import app.framework.common.ui.feedback.user.UserFeedBackFragment
import app.framework.common.ui.genre.GenreFragment
import app.framework.common.ui.home.discount.DiscountFragment
import app.framework.common.ui.home.epoxy_models.BookGridItem
import app.framework.common.ui.language.dialog.LanguageSelectDialog
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.framework.common.ui.library.dialog.LibraryMoreDialog
import app.framework.common.ui.login.email.LoginEmailVerifyCodeFragment
import app.framework.common.ui.message.NotificationActiveItem
import app.framework.common.ui.message.NotificationTopItem
import app.framework.common.ui.payment.premium.PremiumListFragment
import app.framework.common.ui.profile.ProfileFragment
import app.framework.common.ui.ranking.epoxy_models.BookRankingTitleItem
import app.framework.common.ui.reader.BatchSubscribeFragment
import app.framework.common.ui.reader.ReaderSettingView
import app.framework.common.ui.reader.dialog.end.RateDialog
import app.framework.common.ui.reader.end.EndActivity
import app.framework.common.ui.reader.end.EndFragment
import app.framework.common.ui.rewards.RewardsFragment
import app.framework.common.ui.rewards.epoxy.MissionToActiveCenterItem
import app.framework.common.ui.search.result.SearchFilterLayout
import app.framework.common.ui.settings.account.AccountSettingFragment
import app.framework.common.ui.settings.account.UnbindConfirmDialogFragment
import app.framework.common.ui.splash.PrivacyAgreementFragment

import com.android.installreferrer.api.InstallReferrerClient
import com.opomah.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import group.deny.app.analytics.MarketingEventLogger
import group.deny.app.analytics.SensorsAnalyticsEvents
import group.deny.app.data.worker.WorkEnqueuer
import group.deny.attribution.AttributionManager
import group.deny.attribution.InstallReferrerHandler
import group.deny.snsauth.AuthType

import org.json.JSONObject

import com.google.android.gms.common.GoogleApiAvailability
import io.reactivex.Completable
import rx.RxSchedulers
import app.framework.common.widgets.StatusLayout

/**
 * Shared click listener; [action] selects which handler of [target] runs.
 */
class ClickDispatcher(
    val target: Any,
    val action: Int,
) : View.OnClickListener {

    /**
     * The cast and every field read happen on each click, so callbacks and bindings are taken from
     * the target as they are at click time, not when the listener was built.
     */
    override fun onClick(view: View) {
        when (action) {
            // The listener is optional. When it is null nothing is invoked, but the click is still
            // tracked.
            0 -> {
                (target as DetailCatalogItem).listener?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            1 -> BookIndexFragment.handleClick(target as BookIndexFragment, view)
            2 -> {
                val fragment = target as CommentFragment
                // This ends the hosting activity and runs its exit transition if one is set.
                // requireActivity throws if the fragment is no longer attached.
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            3 -> {
                val dialog = target as CommentReportDialog
                // A RadioGroup reports -1 when nothing is checked, so any id of 0 or below counts
                // as no choice. The hint toast is shown and the dialog stays open.
                if (dialog.binding.typeGroup.checkedRadioButtonId <= 0) {
                    ToastsAndDimens.showShortToast(dialog.requireContext(), dialog.getString(R.string.report_issue_empty_hint))
                } else {
                    // The checked radio id is looked up in issueType, and an id with no entry
                    // falls back to 100. The dialog is dismissed only after the callback has
                    // received the type.
                    dialog.onTypeSelected?.invoke(
                        dialog.issueType[dialog.binding.typeGroup.checkedRadioButtonId] ?: 100,
                    )
                    dialog.dismiss()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            4 -> {
                val fragment = target as DiscoverFragment
                // A new dialog instance is created on every click and shown through the child
                // fragment manager under a fixed tag.
                LanguageSelectDialog().show(fragment.childFragmentManager, "LanguageSelectDialog")
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            5 -> {
                val fragment = target as SubmitFeedBackFragment
                // Null text counts as length 0, so it gets the empty-input hint.
                val length = fragment.mBinding.feedBackEditInput.text?.length ?: 0
                // Submission needs at least 10 characters. An empty field shows the empty hint,
                // and for example 7 characters shows the too-short hint; in both cases nothing is
                // sent.
                if (length < 10) {
                    if (length == 0) {
                        ToastsAndDimens.showShortToast(fragment.requireContext(), fragment.getString(R.string.feed_back_limit_empty))
                    } else {
                        ToastsAndDimens.showShortToast(fragment.requireContext(), fragment.getString(R.string.feed_back_limit_characters))
                    }
                } else {
                    // The loading dialog is shown on the click thread before submitFeedback runs
                    // on the io scheduler. The subscription is added to the fragment's
                    // disposables, and this branch does not hide the dialog.
                    fragment.mLoadingDialog.show()
                    val disposable = Completable.fromAction { fragment.submitFeedback() }
                        .subscribeOn(RxSchedulers.io).subscribe()
                    fragment.disposables.add(disposable)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            6 -> {
                val fragment = target as UserFeedBackFragment
                val context = fragment.requireContext()
                // The result comes back to this fragment's onActivityResult with request code 100.
                fragment.startActivityForResult(Intent(context, SubmitFeedBackActivity::class.java), 100)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            7 -> {
                val fragment = target as GenreFragment
                // This acts as a retry: the loading state is shown first, then the genre list is
                // requested again.
                fragment.mStateHelper.showLoading()
                fragment.mViewModel.requestGenreList()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            8 -> {
                val fragment = target as DiscountFragment
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            9 -> {
                val item = target as BookGridItem
                // The recommend id is passed as a string, next to the book, the recommend object
                // and the sensor data.
                item.listener?.invoke(item.book, item.recommend, item.recommend.recommendId.toString(), item.sensorData)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            10 -> {
                val fragment = target as LibraryFragment
                // Edit mode starts only when selectAdapter holds data and shouldAnimate is still
                // false. Setting the flag first makes later clicks do nothing until something
                // resets it.
                if (fragment.selectAdapter.data.size != 0 && !fragment.shouldAnimate) {
                    fragment.shouldAnimate = true
                    fragment.viewModel.editModeChanged.onNext(true)
                    // The toolbar swaps its menu: history, edit and more are hidden and cancel is
                    // shown.
                    fragment.mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_histroy).isVisible = false
                    fragment.mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_edit).isVisible = false
                    fragment.mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_more).isVisible = false
                    fragment.mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_cancel).isVisible = true
                    fragment.setManageMode(true)
                    // The folder name mode is switched only when the folder view is visible and
                    // the name field is not focusable.
                    if (fragment.mBinding.bgFolderView.visibility == View.VISIBLE) {
                        if (!fragment.mBinding.etFolderName.isFocusable) {
                            fragment.switchFolderNameMode(false, false, false)
                        }
                    }
                    // Both analytics events fire only when edit mode was actually entered. When
                    // the guard fails, the click is just tracked.
                    MarketingEventLogger.mFbLogger.logEvent("lib_edit_click", null)
                    MarketingEventLogger.mAnalytics.logLibraryEdit()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            11 -> {
                val dialog = target as LibraryBookInfoDialog
                // When libraryBook is null, the detail callback is skipped, but the dialog is
                // still dismissed.
                dialog.libraryBook?.let { dialog.onOpenDetail.invoke(it) }
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            12 -> {
                val dialog = target as LibraryMoreDialog
                dialog.onOpenUnlocked.invoke()
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            13 -> {
                val fragment = target as LoginEmailVerifyCodeFragment
                // This uses the activity's back handling rather than finishing it directly.
                fragment.requireActivity().onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            14 -> {
                val item = target as NotificationActiveItem
                item.listener?.invoke(item.message)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            15 -> {
                (target as NotificationTopItem).listener?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            16 -> {
                val fragment = target as PremiumListFragment
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            17 -> {
                val fragment = target as ProfileFragment
                // The safe call does nothing once the fragment is detached, yet the click is still
                // tracked.
                fragment.activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            18 -> BookRankingTitleItem.handleClick(target as BookRankingTitleItem, view)
            // The view is passed to the fragment, which decides what to do with it. No tracking
            // happens here.
            19 -> (target as BatchSubscribeFragment).preformTab(view)
            20 -> {
                val settingView = target as ReaderSettingView
                // The checkbox's current checked state is sent to the listener, if one is set.
                settingView.settingChangeListener?.onAutoSubscribeChanged(settingView.autoSubscribeCheck.isChecked)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            21 -> {
                (target as RateDialog).dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            22 -> {
                val fragment = target as EndFragment
                (fragment.requireActivity() as EndActivity).onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            23 -> {
                val fragment = target as RewardsFragment
                // The mission area switches to its loading state before the mission page is
                // requested again.
                fragment.mBinding.missionStatus.setState(StatusLayout.State.LOADING)
                fragment.missionViewModel.requestMissionPage()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            24 -> {
                (target as MissionToActiveCenterItem).toActiveCenterListener?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            // There is no branch for 25, so action 25 reaches the else branch.
            26 -> SearchFilterLayout.handleClick(target as SearchFilterLayout, view)
            27 -> {
                val fragment = target as AccountSettingFragment
                // When the switch reads checked, an unbind confirmation is offered. Otherwise the
                // loading dialog is labelled and shown, then Google sign-in starts through
                // authManager.
                if (fragment.mBinding.googleSwitch.isChecked) {
                    fragment.showUnbindDialog("google")
                } else {
                    fragment.loadingDialog.message = fragment.getString(R.string.account_linking)
                    fragment.loadingDialog.show()
                    fragment.authManager.startLogin(AuthType.AUTH_TYPE_GOOGLE)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            28 -> {
                (target as UnbindConfirmDialogFragment).dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                // This branch is reached by every action not matched above. It closes the
                // agreement screen, records consent, and only then starts the SDKs and
                // attribution.
                val fragment = target as PrivacyAgreementFragment
                fragment.parentFragmentManager.popBackStack()
                fragment.viewModel.setPrivacyAgreement(fragment.requireContext(), true)
                // The same language is written twice. profileSetOnce keeps the first value ever
                // recorded, while profileSet replaces the current one. Both calls are skipped when
                // sensorsApi is null.
                val language = RepositoryProvider.getUserLanguage()
                val firstLanguage = JSONObject()
                firstLanguage.put("app_first_language", language)
                SensorsAnalyticsEvents.sensorsApi?.profileSetOnce(firstLanguage)
                val appLanguage = JSONObject().put("app_language", language)
                SensorsAnalyticsEvents.sensorsApi?.profileSet(appLanguage)
                // The application context is cast to MatrixApplication, which must be the app's
                // Application class.
                SdkManager.initSdk(fragment.requireContext().applicationContext as MatrixApplication)
                // A result of 0 means Google Play services are available.
                val servicesAvailable =
                    GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(fragment.requireContext()) == 0
                val attribution = AttributionManager.instance
                // Without Play services, the attribution manager gets a fixed referrer string at
                // once. With them, the install referrer client connects, and
                // InstallReferrerHandler receives both the client and the manager.
                if (!servicesAvailable) {
                    attribution.handleReferrer("opomah:")
                } else {
                    val client = InstallReferrerClient.newBuilder(attribution.context).build()
                    // An exception from startConnection is caught, so the work enqueue and hiding
                    // the layout below still run.
                    try {
                        client.startConnection(InstallReferrerHandler(client, attribution))
                    } catch (e: Exception) {
                        e.message
                    }
                }
                // Work is enqueued with an empty input map.
                WorkEnqueuer.enqueue(emptyMap())
                // INVISIBLE hides the agreement layout but keeps its space in the layout.
                fragment.binding.agreementRoot.visibility = View.INVISIBLE
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
