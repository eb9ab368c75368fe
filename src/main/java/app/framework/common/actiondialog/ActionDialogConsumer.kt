package app.framework.common.actiondialog

import app.framework.common.ui.activitycenter.ActivityCenterFragment
import app.framework.common.ui.bookdetail.BookDetailFragment
import app.framework.common.ui.bookdetail.CommentDialogFragment
import app.framework.common.ui.bookdetail.index.BookIndexFragment
import app.framework.common.ui.bookdetail.topfans.TopFansFragment
import app.framework.common.ui.comment.CommentFragment
import app.framework.common.ui.download.manage.ChapterDownloadManageFragment
import app.framework.common.ui.exclusive.ExclusiveFragment
import app.framework.common.ui.feedback.detail.FeedBackDetailFragment
import app.framework.common.ui.feedback.submit.SubmitFeedBackFragment
import app.framework.common.ui.gift.GiftsPackVoteFragmentDialog
import app.framework.common.ui.gift.reward.RewardFragment
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.message.NotificationViewModel
import app.framework.common.ui.mine.MineFragment

import functions.ValueConsumer

/**
 * Adapts a lambda to ValueConsumer. Every selector ends by passing the value to handler exactly
 * once.
 */
class ActionDialogConsumer(
  private val selector: Int,
  private val handler: (Any?) -> Unit,
) : ValueConsumer<Any> {
  /**
   * The worker uses selector 0. Values with no branch of their own, including ones above 28 and
   * negative ones, go to the else branch, which also just calls handler.
   */
  override fun accept(value: Any?) {
    return when (selector) {
      0 -> {
        handler(value)
      }
      1 -> {
        // Several branches read a field from a UI class before calling handler. The value read is
        // discarded, so handler's result is the same in every branch.
        ActivityCenterFragment.INITIAL_STATE
        handler(value)
      }
      2 -> {
        BookDetailFragment.INITIAL_STATE
        handler(value)
      }
      3 -> {
        BookDetailFragment.INITIAL_STATE
        handler(value)
      }
      4 -> {
        handler(value)
      }
      5 -> {
        CommentDialogFragment.STATE_MACHINE
        handler(value)
      }
      6 -> {
        handler(value)
      }
      7 -> {
        BookIndexFragment.STATE_MACHINE
        handler(value)
      }
      8 -> {
        TopFansFragment.INITIAL_STATE
        handler(value)
      }
      9 -> {
        CommentFragment.INITIAL_VALUE
        handler(value)
      }
      10 -> {
        handler(value)
      }
      11 -> {
        handler(value)
      }
      12 -> {
        handler(value)
      }
      13 -> {
        ChapterDownloadManageFragment.STATE_MACHINE
        handler(value)
      }
      14 -> {
        ExclusiveFragment.INITIAL_VALUE
        handler(value)
      }
      15 -> {
        FeedBackDetailFragment.EMPTY_STATE
        handler(value)
      }
      16 -> {
        SubmitFeedBackFragment.INITIAL_STATE
        handler(value)
      }
      17 -> {
        handler(value)
      }
      18 -> {
        handler(value)
      }
      19 -> {
        GiftsPackVoteFragmentDialog.INITIAL_VALUE
        handler(value)
      }
      20 -> {
        handler(value)
      }
      21 -> {
        RewardFragment.INITIAL_STATE
        handler(value)
      }
      22 -> {
        LibraryFragment.INITIAL_STATE
        handler(value)
      }
      23 -> {
        LibraryFragment.INITIAL_STATE
        handler(value)
      }
      24 -> {
        handler(value)
      }
      25 -> {
        handler(value)
      }
      26 -> {
        NotificationViewModel.INITIAL_STATE
        handler(value)
      }
      27 -> {
        MineFragment.INITIAL_STATE
        handler(value)
      }
      28 -> {
        handler(value)
      }
      else -> {
        handler(value)
      }
    }
  }
}
