/*
 * Routes a View click to one of many screens, dialogs and Epoxy items chosen by kind, so one
 * listener class serves them all. Each branch casts target to the type its kind expects, so a
 * mismatched pair throws ClassCastException on the first click. After the branch, the click is
 * reported to the Sensors auto-track helper, except for kind 12, which returns early. Any kind not
 * listed, including negative values, falls to the else branch and treats target as a
 * NotificationFragment.
 */
package app.framework.common.ui.bookdetail

import android.view.View

import androidx.core.app.ActivityCompat

import app.framework.common.ui.bookdetail.epoxy_models.DetailCommentEntrance
import app.framework.common.ui.dialog.AppUpdateDialog
import app.framework.common.ui.gift.giftwall.GiftWallFragment
import app.framework.common.ui.help.FeedBackActivity
import app.framework.common.ui.home.channel.ChannelRecommendFragment
import app.framework.common.ui.home.discount.DiscountFragment
import app.framework.common.ui.home.discount.DiscountViewModel
import app.framework.common.ui.home.epoxy_models.BookGridSmallItem
import app.framework.common.ui.home.epoxy_models.TitleItem
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.framework.common.ui.library.dialog.LibraryRecommendDialog
import app.framework.common.ui.login.LoginFragment
import app.framework.common.ui.login.email.LoginEmailVerifyCodeFragment
import app.framework.common.ui.message.NotificationActiveItem
import app.framework.common.ui.payment.dialog.RechargeSuccessDialog
import app.framework.common.ui.payment.epoxy_models.PaymentSkuItem
import app.framework.common.ui.ranking.RankingFragment
import app.framework.common.ui.reader.dialog.comment.CommentsListDialog
import app.framework.common.ui.reader.dialog.end.RateDialog
import app.framework.common.ui.reader.end.EndFragment
import app.framework.common.ui.rewards.RewardsFragment
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.settings.SettingsBaseFragment
import app.framework.common.ui.settings.account.AccountSettingFragment
import app.framework.common.ui.settings.account.UnbindConfirmDialogFragment
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment
import app.framework.common.ui.splash.PrivacyAgreementFragment
import app.framework.common.view.actiondialog.BaseActionDialog

import com.belvenix.app.ui.message.NotificationFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import app.ui.binding.AccountSettingsBinding
import app.ui.binding.RecyclerRefreshBinding2 as RecyclerRefreshBinding
import app.framework.common.widgets.StatusLayout

import group.deny.app.analytics.SensorsAnalyticsEvents
import group.deny.app.util.KeyboardUtils

/**
 * 点击分发器：根据 kind 将 onClick 分发回各目标对象。
 */
class ClickDispatcher(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as BookReportDialog).dismiss()
            1 -> (target as DetailCommentEntrance).listener()
            // onNegative always runs; the dialog closes only when shouldDismiss is set, so it can
            // stay open.
            2 -> (target as AppUpdateDialog).also {
                it.onNegative()
                if (it.shouldDismiss) it.dismiss()
            }

            3 -> (target as GiftWallFragment).mViewModel.requestBookRewardList(0)
            4 -> (target as FeedBackActivity).onBackPressed()
            // finishAfterTransition lets any exit transition play before the hosting activity
            // finishes.
            5 -> ActivityCompat.finishAfterTransition((target as ChannelRecommendFragment).requireActivity())
            // Starts the reload and puts the status layout into LOADING; both casts assume the
            // fragment's view model and binding have these concrete types.
            6 -> (target as DiscountFragment).also {
                (it.mViewModel as DiscountViewModel).requestDiscountList()
                (it.mBinding as RecyclerRefreshBinding).statusLayout.setState(StatusLayout.State.LOADING)
            }

            // Nothing happens when no listener is set.
            7 -> (target as BookGridSmallItem).let { it.listener?.invoke(it.book, it.recommend, it.recommend.link, it.sensorData) }
            // Appends the recommend name to a non-empty link, choosing the separator: "a?b=1" with
            // name X becomes "a?b=1&name=X", "a" becomes "a?name=X"; an empty link is passed on
            // unchanged.
            8 -> (target as TitleItem).listener?.invoke(target.recommend.link.let { url -> if (url.isEmpty()) url else url + (if (url.contains("?")) "&" else "?") + "name=" + target.recommend.name })
            // onRemove is called only when a library book is present, but the dialog is dismissed
            // either way.
            9 -> (target as LibraryBookInfoDialog).also {
                it.libraryBook?.let(it.onRemove)
                it.dismiss()
            }

            10 -> (target as LibraryRecommendDialog).dismiss()
            // If the fragment is no longer attached, activity is null and the click does nothing.
            11 -> (target as LoginFragment).activity?.onBackPressed()
            // 该分支自行处理埋点，直接返回
            12 -> {
                (target as LoginEmailVerifyCodeFragment).onVerifyClick(view)
                return
            }

            13 -> (target as NotificationActiveItem).let { item -> item.actionListener?.invoke(item.message, view) }
            14 -> (target as RechargeSuccessDialog).dismiss()
            15 -> (target as PaymentSkuItem).listener?.invoke(target.product)
            16 -> ActivityCompat.finishAfterTransition((target as RankingFragment).requireActivity())
            17 -> (target as CommentsListDialog).dismiss()
            // The star rating is reset to 0 before dismissing.
            18 -> (target as RateDialog).also {
                it.mBinding.bookScore.starView.rating = 0f
                it.dismiss()
            }

            // Starts loading content and shows the loading state together.
            19 -> (target as EndFragment).also {
                it.viewModel.loadContent()
                it.stateHelper.showLoading()
            }

            20 -> (target as RewardsFragment).requireActivity().onBackPressed()
            // Clears the search text, then focuses the field before showing the keyboard for it.
            21 -> (target as SearchActivity).also {
                it.binding.searchView.setText("")
                it.binding.searchView.requestFocus()
                KeyboardUtils.setKeyboardVisible(it.binding.searchView, true)
            }

            22 -> (target as SettingsBaseFragment).activity?.onBackPressed()
            23 -> (target as AccountSettingFragment).let {
                // The unbind dialog is offered only while the switch is checked; otherwise the
                // click does nothing.
                if ((it.binding as AccountSettingsBinding).appleSwitch.isChecked) {
                    it.showUnbindDialog("apple")
                }
            }

            // The confirm callback fires only when the primary button is shown; the dialog is
            // dismissed in every case.
            24 -> (target as UnbindConfirmDialogFragment).also {
                if (!it.hidePrimaryButton) {
                    it.listener?.onConfirm()
                }
                it.dismiss()
            }

            25 -> (target as ResetPwdFragment).requireActivity().onBackPressed()
            26 -> (target as PrivacyAgreementFragment).requireActivity().finish()
            // The dialog's own click handling runs first; the popup-click event is sent only when
            // the dialog has an item, using its id and report fields.
            27 -> (target as BaseActionDialog).let { dialog ->
                dialog.performClick(view)
                dialog.item?.let { item ->
                    SensorsAnalyticsEvents.trackPopupClick(
                        item.id.toString(),
                        "2",
                        item.reportType,
                        item.reportSource,
                        item.reportExtra
                    )
                }
            }

            else -> (target as NotificationFragment).let { fragment ->
                fragment.mStateHelper.showLoading()
                // The list is fetched again from the first page.
                fragment.viewModel.requestMessageList(false)
            }
        }
        // Reached by every branch except kind 12.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
