/*
 * Routes a click to one of twenty-seven fixed actions, chosen by the integer kind given at
 * construction and applied to the target cast to the type that kind expects. Each branch casts
 * target, runs that screen's own logic (closing a screen, invoking a callback, starting a request
 * or login, scrolling, or opening another activity) and most then report the click to
 * SensorsDataAutoTrackHelper. A kind paired with the wrong target type fails with
 * ClassCastException when clicked, not when constructed, so callers must keep kind and target type
 * matched. Kinds 8, 10 and 14 hand the whole click to the target.
 */
package app.framework.common.ui.bookdetail

import android.content.Intent
import android.view.View
import androidx.core.app.ActivityCompat
import app.framework.common.ui.bookdetail.epoxy_models.DetailCopyRightItem
import app.framework.common.ui.bookdetail.index.BookIndexFragment
import app.framework.common.ui.dialog.AppUpdateDialog
import app.framework.common.ui.download.manage.ChapterDownloadManageFragment
import app.framework.common.ui.feedback.user.UserFeedBackFragment
import app.framework.common.ui.gift.giftwall.GiftWallFragment
import app.framework.common.ui.help.FeedBackActivity
import app.framework.common.ui.home.epoxy_models.BookLikeItem
import app.framework.common.ui.home.tag.FilterLayout
import app.framework.common.ui.home.tag.TagListItem
import app.framework.common.ui.library.dialog.LibraryDeleteDialog
import app.framework.common.ui.login.LoginFragment
import app.framework.common.ui.message.NotificationActiveItem
import app.framework.common.ui.reader_group.WelvaNoFragment
import app.framework.common.ui.rewards.dialog.CheckInSuccessDialog
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.search.result.SearchResultFragment
import app.framework.common.ui.settings.SettingsBaseFragment
import app.framework.common.ui.settings.SettingsFragment
import app.framework.common.ui.settings.account.AccountSettingActivity
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment
import app.framework.common.ui.subscribe.chaptersub.ChapterSubscribeFragment
import app.framework.common.ui.web.Action
import app.framework.common.ui.web.ExternalWebActivity
import app.framework.common.ui.web.MenuDialog
import app.framework.common.view.actiondialog.ActionDialogType2
import com.belvenix.app.ui.message.NotificationFragment
import com.opomah.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import constants.UrlConstants
import group.deny.snsauth.AuthType

/**
 * Click listener shared by several screens; [kind] selects which action runs on [target].
 */
class MultiClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // The cast is repeated on every click; any kind outside 0 to 25, negatives included, falls
        // to the else branch and treats target as NotificationFragment.
        when (kind) {
            0 -> {
                // finishAfterTransition lets the activity play its exit transition before it
                // finishes; requireActivity throws if the fragment is no longer attached.
                ActivityCompat.finishAfterTransition((target as BookDetailFragment).requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            1 -> (target as BookReportDialog).let {
                // A RadioGroup reports -1 when nothing is checked, so an id of zero or less means
                // no reason was picked: the dialog stays open and only a toast shows.
                if (it.mBinding.bookReportType.checkedRadioButtonId <= 0) {
                    androidx.lifecycle.ToastsAndDimens.showShortToast(it.requireContext(), it.getString(R.string.report_issue_empty_hint))
                } else {
                    if (it.isReportChapter) {
                        // Chapter reports pass a numeric type looked up by the checked button id,
                        // falling back to 1 when the id has no map entry; other reports pass a
                        // content string, falling back to book_report_content1.
                        it.onTypeSelectedCallback?.invoke(it.reportTypeMap[it.mBinding.bookReportType.checkedRadioButtonId] ?: 1)
                    } else {
                        it.onOtherContentCallback?.invoke(it.reportContentMap[it.mBinding.bookReportType.checkedRadioButtonId] ?: it.getString(R.string.book_report_content1))
                    }
                    // The dialog closes only on a valid selection, after the callback has received
                    // the chosen value.
                    it.dismiss()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            2 -> {
                (target as DetailCopyRightItem).listenerReport?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            3 -> {
                (target as BookIndexFragment).run { indexViewModel.observerBook(true) }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            4 -> (target as AppUpdateDialog).run {
                onPositive()
                // The positive action always runs; the dialog closes only when shouldDismiss is
                // set, so it can stay on screen afterwards.
                if (shouldDismiss) dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            5 -> {
                (target as ChapterDownloadManageFragment).activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            6 -> (target as UserFeedBackFragment).run {
                // The state view is hidden first, then the feed list is requested again from the
                // view model.
                stateHelper.hideState(); viewModel.requestFeedList(0)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            7 -> {
                ActivityCompat.finishAfterTransition((target as GiftWallFragment).requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            // No track call follows in this branch, so any tracking for kind 8 happens inside
            // handleClick.
            8 -> FeedBackActivity.handleClick(target as FeedBackActivity, view)
            9 -> (target as BookLikeItem).run {
                listener?.invoke(book, sensorData)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            // Like kind 8, no tracking call is made here; onResetClick receives the clicked view.
            10 -> (target as FilterLayout).onResetClick(view)
            11 -> (target as TagListItem).run {
                listener?.invoke(book)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            12 -> (target as LibraryDeleteDialog).run {
                // Each click flips the checkbox, so two clicks restore its original state.
                mBinding.checkBox.isChecked = !mBinding.checkBox.isChecked
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            13 -> (target as LoginFragment).run {
                mLoadingDialog.message = getString(R.string.sign_in_signing)
                // The loading dialog is shown before startLogin so it is already visible while the
                // Facebook sign-in runs.
                mLoadingDialog.show()
                mAuthManager.startLogin(AuthType.AUTH_TYPE_FACEBOOK)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            // Tracking is left to NotificationActiveItem.onShowMoreClick.
            14 -> (target as NotificationActiveItem).onShowMoreClick(view)
            15 -> (target as WelvaNoFragment).run {
                // A first visible position of 0 means the list is already at the top and no scroll
                // starts; otherwise it scrolls smoothly to item 0 with no offset over 200 ms.
                if (mBinding.readerCatalog.firstVisiblePosition > 0) {
                    mBinding.readerCatalog.smoothScrollToPositionFromTop(0, 0, 200)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            16 -> (target as CheckInSuccessDialog).run {
                // No ad reward (0) just closes the dialog, with loss of state allowed; any other
                // value hands off to dismissCallback, which may be null, in which case nothing happens.
                if (_rewardCoins == 0) dismissAllowingStateLoss() else dismissCallback?.invoke()
                // Tracking runs whichever way the reward check went.
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            17 -> {
                (target as SearchActivity).onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            18 -> {
                (target as SearchResultFragment).run { viewModel.searchKeyword(keyword) }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            19 -> {
                (target as SettingsBaseFragment).run { ExternalWebActivity.start(requireContext(), UrlConstants.SERVICE_TERMS) }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            20 -> {
                (target as SettingsFragment).run { requireContext().let { it.startActivity(Intent(it, AccountSettingActivity::class.java)) } }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            21 -> {
                (target as BindEmailOrForgotPwdFragment).requireActivity().onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            22 -> (target as ResetPwdFragment).run {
                // resendTimer.start() is called right after the request is issued, without waiting
                // for its result.
                mViewModel.sendBindEmailCode(email, resetType); resendTimer.start()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            23 -> {
                (target as ChapterSubscribeFragment).activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            24 -> (target as MenuDialog).run {
                // onAction receives Action.BACK before the dismiss; if onAction is null the dialog
                // still closes.
                onAction?.invoke(Action.BACK); dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            25 -> (target as ActionDialogType2).run {
                // The order here is the reverse of kind 24: the dialog is dismissed first, then
                // cancelListener receives the same clicked view.
                dismiss(); cancelListener?.onClick(view)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> (target as NotificationFragment).run {
                // If activityResultLauncher is null nothing launches, but the click is still
                // tracked.
                activityResultLauncher?.launch(newActivityIntent(1))
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
