/*
 * Routes clicks from many screens through one View.OnClickListener whose integer type chooses a
 * branch that casts target to the class that branch expects and acts on it. Branches close dialogs
 * or activities, start activities, invoke callbacks held by list items, and change views or view
 * models. The caller must pair each type with a target of the matching class, or the cast throws
 * ClassCastException when the view is clicked. Every branch except 8 and 14 ends by passing the
 * view to SensorsDataAutoTrackHelper.trackViewOnClick, and any type outside 0 to 28 falls to the
 * else branch, which treats target as a WalletFragment.
 */
package app.framework.common.ui.bookdetail

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.app.ActivityCompat
import androidx.core.view.isVisible

import app.framework.common.ui.bookdetail.index.BookIndexFragment
import app.framework.common.ui.comment.dialog.CommentReportDialog
import app.framework.common.ui.discover.DiscoverFragment
import app.framework.common.ui.feedback.detail.FeedBackDetailFragment
import app.framework.common.ui.feedback.submit.SubmitFeedBackActivity
import app.framework.common.ui.feedback.submit.SubmitFeedBackFragment
import app.framework.common.ui.genre.more.BookGenreListItem
import app.framework.common.ui.home.tag.TagBookListFragment
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.library.LibraryRecommendItem
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.framework.common.ui.library.dialog.LibraryMoreDialog
import app.framework.common.ui.main.VipDailyRewardSuccessfulDialog
import app.framework.common.ui.message.NotificationItem
import app.framework.common.ui.mine.RatingDialog
import app.framework.common.ui.payment.epoxy_models.PaymentDialogSkuItem
import app.framework.common.ui.ranking.epoxy_models.BookRankingNewItem
import app.framework.common.ui.reader.BatchSubscribeFragment
import app.framework.common.ui.reader.IssueReportDialog
import app.framework.common.ui.reader.ReaderSettingView
import app.framework.common.ui.reader.end.epoxy_model.EndBookStatusItem
import app.framework.common.ui.reader_group.sameauthor.SameAuthorFragment
import app.framework.common.ui.rewards.epoxy.MissionCheckInItem
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.search.SearchBookByNameItem
import app.framework.common.ui.settings.SettingsFragment
import app.framework.common.ui.settings.account.AccountSettingFragment
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdActivity
import app.framework.common.ui.settings.email.changeemail.ChangeEmailActivity
import app.framework.common.ui.share.ShareDialogFragment
import app.framework.common.ui.subscribe.batchsubscribeLog.BatchSubscribeLogFragment
import app.framework.common.ui.wallet.WalletFragment
import app.framework.common.ui.web.ExternalWebActivity

import com.opomah.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import group.deny.app.analytics.MarketingEventLogger
import group.deny.app.util.AndroidShareUtils

import constants.UrlConstants

import z1.FeedBackItem

/**
 * Shared click listener; [type] selects which action runs on [target].
 */
class AuthorFollowClickListener(
    val target: Any,
    val type: Int
) : View.OnClickListener {

    /**
     * Casts happen here on each click, not when the listener is built, so a wrong type and target
     * pair only fails once the view is tapped.
     */
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val f = (target as BookInfringementReportDialog)
                f.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                val f = target as BookIndexFragment
                // ActivityCompat.finishAfterTransition closes the fragment's host activity and
                // plays its return transition where the platform supports one; requireActivity
                // throws if the fragment is detached.
                ActivityCompat.finishAfterTransition(f.requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            2 -> {
                val f = target as CommentReportDialog
                f.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            3 -> {
                val f = target as DiscoverFragment
                // requireContext throws if the fragment is no longer attached, so the search
                // screen is opened only from a live fragment.
                f.requireContext().run {
                    startActivity(
                        Intent(
                            this,
                            SearchActivity::class.java
                        )
                    )
                }
                // The marketing event is logged after the search activity is started, on every
                // click of this view.
                MarketingEventLogger.mAnalytics.onClickAll()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            4 -> {
                val f = target as FeedBackDetailFragment
                val adapter = f.adapter
                // With an empty adapter the click does nothing except the tracking call, since
                // there is no header to read the feedback type from.
                if (adapter.data.isNotEmpty()) {
                    // The first item must be a FeedBackItem.FeedBackDetailItem, or this cast throws.
                    val header = adapter.data[0] as FeedBackItem.FeedBackDetailItem
                    // Unlike requireContext, a null context here skips navigation quietly instead
                    // of throwing.
                    f.context?.let { context ->
                        val intent = Intent(context, SubmitFeedBackActivity::class.java)
                        // The submit screen gets reply set to true, the fragment's feed id, and
                        // the type taken from the header item's feedBack, so it can post a reply
                        // to this thread.
                        intent.putExtra("reply", true)
                        intent.putExtra("feed_id", f.feedId)
                        intent.putExtra("feed_type", header.feedBack.type)
                        context.startActivity(intent)
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            5 -> {
                val f = target as SubmitFeedBackFragment
                ActivityCompat.finishAfterTransition(f.requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            6 -> {
                val item = target as BookGenreListItem
                // A null listener makes the click a no-op apart from tracking; the same holds for
                // the other item branches that use ?.invoke.
                item.listener?.invoke(item.book)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            7 -> {
                val f = target as TagBookListFragment
                f.filterLayout.run {
                    // A null parent means filterLayout has not been attached yet, so the first
                    // click adds it to the activity's content FrameLayout; later clicks only make
                    // it visible again.
                    if (parent == null) {
                        (f.requireActivity().window.decorView as ViewGroup).apply {
                            findViewById<FrameLayout>(android.R.id.content).addView(f.filterLayout)
                        }
                    } else {
                        run {
                            isVisible = true
                            // Inside this run the receiver is still filterLayout, so each selected
                            // value is reset from the layout's own defaultFilter, statusFilter and
                            // sortFilter.
                            selectedDefault = defaultFilter
                            selectedStatus = statusFilter
                            selectedSort = sortFilter
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            8 -> {
                val owner = target as LibraryFragment
                // This branch has no tracking call; showMoreDialog receives the clicked view.
                owner.showMoreDialog(v)
            }
            9 -> {
                val item = target as LibraryRecommendItem
                item.listener?.invoke(item.book, item.recommend)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            10 -> {
                val f = (target as LibraryBookInfoDialog)
                f.run {
                    // onDelete runs only when libraryBook is set, but the dialog is dismissed in
                    // both cases.
                    libraryBook?.run { onDelete.invoke(this) }
                    dismiss()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            11 -> {
                val f = target as LibraryMoreDialog
                f.run {
                    // onSort runs before dismiss, so the callback is invoked while the dialog is
                    // still showing.
                    onSort.invoke()
                    dismiss()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            12 -> {
                val f = (target as VipDailyRewardSuccessfulDialog)
                f.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            13 -> {
                val item = target as NotificationItem
                item.listener?.invoke(item.message)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            14 -> {
                (target as RatingDialog).onFeedbackClick(v)
            }
            15 -> {
                val item = target as PaymentDialogSkuItem
                item.listener?.invoke(item.selectedPosition)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            16 -> {
                val item = target as BookRankingNewItem
                item.listener?.invoke(item.book, item.rank)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            17 -> {
                val f = (target as BatchSubscribeFragment)
                f.run {
                    preformTab(v)
                    // The loading view is shown before the unlock count is changed, so it covers
                    // the wait for the view model's result.
                    mBinding.loading.isVisible = true
                    viewModel.run {
                        // Without a chapter list yet, the count is 0 rather than left unchanged.
                        selectUnlockCount(availableIds.value?.size ?: 0)
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            18 -> {
                val f = (target as IssueReportDialog)
                val checkedId = f.binding.reportIssueType.checkedRadioButtonId
                // RadioGroup reports -1 when no button is checked, so any id of 0 or below shows
                // the hint toast and leaves the dialog open.
                if (checkedId <= 0) {
                    androidx.lifecycle.ToastsAndDimens.showShortToast(
                        f.requireContext(),
                        f.getString(R.string.report_issue_empty_hint)
                    )
                } else {
                    f.onSubmit?.invoke(
                        f.issueTypeMap[checkedId] ?: 1,
                        f.binding.reportIssueContent.text.toString()
                    )
                    f.dismiss()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            19 -> {
                val f = target as ReaderSettingView
                val t = f.fontProgressBar
                // Steps the font size up by one segment and caps it at segmentCount; with
                // segmentCount 5, progress 3 becomes 4, while 5 stays 5.
                t.setProgress(if (t.getProgress() < t.segmentCount) {
                    t.getProgress() + 1
                } else {
                    t.segmentCount
                })
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            20 -> {
                val item = target as EndBookStatusItem
                item.listener?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            21 -> {
                @Suppress("UNCHECKED_CAST")
                val f = target as () -> Unit
                f.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            22 -> {
                val f = (target as SameAuthorFragment)
                ActivityCompat.finishAfterTransition(f.requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            23 -> {
                val item = (target as MissionCheckInItem)
                item.checkRuleListener?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            24 -> {
                val item = (target as SearchBookByNameItem)
                item.onBookClick?.invoke(item.book)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            25 -> {
                val f = (target as SettingsFragment)
                ExternalWebActivity.Navigator.openUrl(
                    f.requireContext(),
                    UrlConstants.SERVICE_TERMS
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            26 -> {
                val f = (target as AccountSettingFragment)
                // Both a bound flag and a non-empty email are needed for the change-email screen;
                // a bound flag with an empty email goes to the bind flow.
                if (f.user.hasEmailBound && f.user.email.isNotEmpty()) {
                    f.requireContext().run {
                        startActivity(
                            Intent(
                                this,
                                ChangeEmailActivity::class.java
                            )
                        )
                    }
                } else {
                    f.requireContext().run {
                        startActivity(
                            Intent(
                                this,
                                BindEmailOrForgotPwdActivity::class.java
                            ).putExtra(
                                "type_key_code_type",
                                "bind"
                            )
                        )
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            27 -> {
                val f = (target as ShareDialogFragment)
                run {
                    // The dialog is dismissed first, then the title, description, image URL and
                    // link held by the fragment are handed to the text share helper.
                    f.dismiss()
                    AndroidShareUtils.shareText(
                        f.requireContext(),
                        f.title,
                        f.des,
                        f.imageUrl,
                        f.linkUrl
                    )
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            28 -> {
                val f = (target as BatchSubscribeLogFragment)
                with(f.mStateHelper) {
                    // The state view is hidden before the reload, so it does not stay over the
                    // list while the data is fetched again.
                    hideState()
                }
                val viewModel = f.mViewModel
                // Offset 0 reloads the list from the start.
                viewModel.listBatchSubscribeDetail(0)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            else -> {
                // Any type not matched above lands here, so an unknown type with a
                // non-WalletFragment target throws ClassCastException; otherwise back navigation
                // is triggered on the host activity.
                val f = (target as WalletFragment)
                f.requireActivity().onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
