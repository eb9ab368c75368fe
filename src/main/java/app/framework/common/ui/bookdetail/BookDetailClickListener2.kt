/*
 * Dispatches a click on the integer type given at construction: it casts target to the class that
 * branch expects and runs that screen's action, such as reloading a list, closing a dialog or
 * activity, forwarding to a listener held by a list item, or opening another screen. Most branches
 * then report the click through SensorsDataAutoTrackHelper.trackViewOnClick. Branches 2 and 17 and
 * the else branch skip that call. The type and target must match, since a mismatched pair fails
 * the cast only when the click happens. Any type outside 0 to 27 goes to the else branch, which
 * expects a HighlightImpl.
 */
package app.framework.common.ui.bookdetail

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.view.isVisible
import app.framework.common.ui.bookdetail.topfans.TopFansFragment
import app.framework.common.ui.discover.DiscoverFragment
import app.framework.common.ui.download.manage.ChapterDownloadManageFragment
import app.framework.common.ui.feedback.detail.FeedBackDetailFragment
import app.framework.common.ui.feedback.user.UserFeedBackFragment
import app.framework.common.ui.history.HistoryActivity
import app.framework.common.ui.history.HistoryFragment
import app.framework.common.ui.home.channel.ChannelRecommendFragment
import app.framework.common.ui.home.epoxy_models.BookChannelFreeItem
import app.framework.common.ui.home.more.HomeMoreFragment
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.framework.common.ui.library.dialog.LibraryMoreDialog
import app.framework.common.ui.login.email.LoginEmailVerifyCodeFragment
import app.framework.common.ui.message.NotificationItem
import app.framework.common.ui.mine.RatingDialog
import app.framework.common.ui.payment.epoxy_models.PaymentFuelBagSkuItem
import app.framework.common.ui.reader.BatchSubscribeFragment
import app.framework.common.ui.reader.ReaderSettingView
import app.framework.common.ui.reader.dialog.comment.CommentsListDialog
import app.framework.common.ui.reader_group.sameauthor.SameAuthorFragment
import app.framework.common.ui.rewards.epoxy.MissionDailyItem
import app.framework.common.ui.search.result.SearchFilterLayout
import app.framework.common.ui.settings.SettingsFragment
import app.framework.common.ui.settings.account.AccountSettingFragment
import app.framework.common.ui.share.ShareDialogFragment
import app.framework.common.ui.web.ExternalWebActivity
import app.framework.common.view.actiondialog.ActionDialogType1
import app.ui.binding.AccountSettingsBinding
import app.ui.binding.HomeMoreBinding
import app.ui.binding.SameAuthorListBinding
import app.framework.common.widgets.StatusLayout
import com.opomah.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.app.analytics.MarketingEventLogger
import group.deny.highlight.HighlightImpl
import group.deny.snsauth.AuthType
import constants.UrlConstants

/**
 * 点击各种监听器
 */
class BookDetailClickListener2(val target: Any, val type: Int) : View.OnClickListener {

    /**
     * v may be null by the View.OnClickListener signature, and most branches only pass it on to
     * the tracker or a listener.
     */
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                (target as BookInfringementReportDialog).let {
                    // The book report dialog opens in book mode, with is_report_chapter set to
                    // false, on the same parent fragment manager. Its other-content callback is an
                    // InfringementSubmitForwarder built from the infringement dialog.
                    BookReportDialog().apply {
                        arguments = Bundle().apply { putBoolean("is_report_chapter", false) }
                        onOtherContentCallback = InfringementSubmitForwarder(it)
                    }.show(it.parentFragmentManager, null)
                    // The infringement dialog is dismissed only after the report dialog is shown,
                    // so its parentFragmentManager is read while it is still attached.
                    it.dismiss()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                (target as TopFansFragment).mViewModel.requestBookRewardList()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            // The view goes to the fragment's own static handler, and this branch makes no
            // tracking call.
            2 -> DiscoverFragment.onHomeClick(target as DiscoverFragment, v)
            3 -> {
                (target as ChapterDownloadManageFragment).apply {
                    // The current state view is hidden before the reload is requested, so the list
                    // area is shown again while loadDownloads runs.
                    mStateHelper.hideState()
                    mViewModel.loadDownloads()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            4 -> {
                (target as FeedBackDetailFragment).apply {
                    mStateHelper.hideState()
                    viewModel.requestFeedList()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            5 -> {
                ActivityCompat.finishAfterTransition((target as UserFeedBackFragment).requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            6 -> {
                ActivityCompat.finishAfterTransition((target as HistoryFragment).requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            7 -> {
                (target as ChannelRecommendFragment).apply {
                    stateHelper.hideState()
                    // The has-more flag is set back to true before the request, so paging can
                    // continue after this reload.
                    loadMoreListener.setHasMoreData(true)
                    viewModel.requestChannelRecommend()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            // The listener is nullable, so nothing happens if it is unset, but the click is still
            // tracked. The recommend position is passed as a String.
            8 -> {
                (target as BookChannelFreeItem).let { bookChannelFreeItem ->
                    bookChannelFreeItem.listener?.invoke(
                        bookChannelFreeItem.book,
                        bookChannelFreeItem.recommend,
                        bookChannelFreeItem.recommend.position.toString(),
                        bookChannelFreeItem.sensorData
                    )
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            9 -> {
                (target as HomeMoreFragment).run {
                    // The request starts first, then the status layout is put into LOADING. The
                    // binding must be a HomeMoreBinding for the cast to pass.
                    mViewModel.requestMoreList()
                    (binding as HomeMoreBinding).status.setState(StatusLayout.State.LOADING)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            10 -> {
                (target as LibraryFragment).let { libraryFragment ->
                    libraryFragment.requireContext().apply {
                        // HistoryActivity starts from the fragment's context, and then two
                        // marketing events are logged for the same click.
                        startActivity(Intent(this, HistoryActivity::class.java))
                    }
                }
                MarketingEventLogger.mFbLogger.logEvent("lib_history_click", null)
                MarketingEventLogger.mAnalytics.reportHistoryClick()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            11 -> {
                (target as LibraryBookInfoDialog).let {
                    // The read action runs only when libraryBook is non-null, but the dialog is
                    // dismissed either way.
                    it.libraryBook?.let { book -> it.onReadNow(book) }
                    it.dismiss()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            12 -> {
                (target as LibraryMoreDialog).dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            13 -> {
                (target as LoginEmailVerifyCodeFragment).run {
                    // The code is sent again to the fragment's stored email, and the resend
                    // countdown is restarted.
                    mViewModel.sendLoginEmailCode(email)
                    resendTimer.start()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            // The view is passed to the action listener with !!, so this branch needs a non-null
            // v.
            14 -> {
                (target as NotificationItem).let { notificationItem ->
                    notificationItem.actionListener?.invoke(notificationItem.message, v!!)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            15 -> {
                (target as RatingDialog).dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            16 -> {
                (target as PaymentFuelBagSkuItem).let {
                    it.listener?.onClick(v)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            // This branch only shows the tips and makes no tracking call.
            17 -> (target as BatchSubscribeFragment).showDedicatedTips()
            18 -> {
                (target as ReaderSettingView).run {
                    // Lowers the font progress by one step but never below 1. Progress 5 becomes 4
                    // and 2 becomes 1, while 1 stays 1 and 0 is raised to 1.
                    val index = if (fontProgressBar.getProgress() > 1) {
                        fontProgressBar.getProgress() - 1
                    } else {
                        1
                    }
                    fontProgressBar.setProgress(index)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            19 -> {
                (target as CommentsListDialog).apply {
                    mStateHelper.hideState()
                    viewModel.getAllComments()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            // Here target must be a lambda with no arguments, and it is invoked directly.
            20 -> {
                (target as () -> Unit).invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            21 -> {
                (target as SameAuthorFragment).run {
                    // The request for other books starts, then the state layout shows LOADING.
                    // mBinding must be a SameAuthorListBinding.
                    mViewModel.getOtherBooks()
                    (mBinding as SameAuthorListBinding).stateLayout.setState(StatusLayout.State.LOADING)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            // The item's daily value goes to its nullable dailyListener, and if that listener is
            // unset only tracking happens.
            22 -> {
                (target as MissionDailyItem).let { dailyMissionItem ->
                    dailyMissionItem.dailyListener?.invoke(dailyMissionItem.daily)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            23 -> {
                (target as SearchFilterLayout).let {
                    // The filter panel is hidden before the pending choices are applied.
                    it.isVisible = false
                    // isDiff is true when any pending choice differs from the applied one. For
                    // example, applied tag A and clicked tag B give true. A null pending value
                    // against a non-null applied filter also counts as a difference.
                    var isDiff: Boolean = it.tagFilter != it.clickedTag || it.statusFilter != it.clickedStatus
                            || it.sortFilter != it.clickedSort
                    // Each pending choice replaces its applied filter as it is, including null.
                    it.tagFilter = it.clickedTag
                    it.statusFilter = it.clickedStatus
                    it.sortFilter = it.clickedSort
                    // The pending choices are cleared after being copied, so they no longer hold
                    // this round's selections.
                    it.clickedTag = null
                    it.clickedStatus = null
                    it.clickedSort = null
                    // The listener gets the change flag and the three filters just applied.
                    it.submitListener?.invoke(isDiff, it.tagFilter, it.statusFilter, it.sortFilter)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            24 -> {
                // The privacy policy URL opens in ExternalWebActivity using the settings
                // fragment's context.
                ExternalWebActivity.start(
                    (target as SettingsFragment).requireContext(),
                    UrlConstants.PRIVACY_POLICY
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            25 -> {
                (target as AccountSettingFragment).let {
                    // A checked Facebook switch leads to the unbind dialog. Otherwise a loading
                    // dialog with the account_linking text is shown and Facebook auth starts.
                    // binding must be an AccountSettingsBinding.
                    if ((it.binding as AccountSettingsBinding).facebookSwitch.isChecked) {
                        it.showUnbindDialog("facebook")
                    } else {
                        it.loadingDialog.message = it.getString(R.string.account_linking)
                        it.loadingDialog.show()
                        it.authManager.startLogin(AuthType.AUTH_TYPE_FACEBOOK)
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            26 -> {
                (target as ShareDialogFragment).dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            27 -> {
                (target as ActionDialogType1).let {
                    // The dialog is dismissed before cancelListener runs, and that listener gets
                    // the same clicked view.
                    it.dismiss()
                    it.cancelListener?.onClick(v)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                (target as HighlightImpl).let {
                    // dismiss only clears when a highlight is showing. This branch never reports the
                    // click to analytics.
                    it.dismiss()
                }
            }
        }
    }
}
