/*
 * Adapts one target object to many callback interfaces at once: item-child clicks, load-more, tag
 * clicks, toolbar menu clicks, item clicks, an Rx single source, a synchronization critical
 * section and two Task continuations. Each callback casts target to the one class it expects and
 * forwards the event to it; only onItemChildClick also reads type to choose among targets. An
 * instance is usable only under the interface that matches its target, and any other callback on
 * it throws ClassCastException. No callback changes the two fields.
 */
package u

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.framework.common.ui.feedback.detail.FeedBackDetailFragment
import app.framework.common.ui.feedback.preview.PreviewActivity
import app.framework.common.ui.gift.giftwall.GiftWallFragment
import app.framework.common.ui.gift.reward.RewardFragment
import app.framework.common.ui.home.tag.FilterLayout
import app.framework.common.ui.login.LoginFragment
import app.framework.common.ui.reader.dialog.comment.CommentsListDialog
import app.framework.common.ui.reader_group.WelvaNoFragment
import app.framework.common.view.actiondialog.viewmodel.ActionTypeSixViewModel
import app.framework.common.widgets.RecommendBannerView
import app.model.Bookmark
import z1.FeedBackItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.navigation.NavigationBarView
import com.google.firebase.messaging.FirebaseMessaging
import com.opomah.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import group.deny.app.analytics.MarketingEventLogger
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.util.concurrent.CountDownLatch
import elritix.io.component.widget.FlowLayout

class ItemChildClickListener(
    @JvmField val target: Any,
    @JvmField val type: Int
) : BaseQuickAdapter.OnItemChildClickListener,
    BaseQuickAdapter.RequestLoadMoreListener,
    FlowLayout.OnTagClickListener,
    Toolbar.OnMenuItemClickListener,
    BaseQuickAdapter.OnItemClickListener,
    SingleOnSubscribe<Any>,
    SynchronizationGuard.CriticalSection<Any?>,
    Continuation<Any?, Any?>,
    SuccessContinuation<Any?, Void?> {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // Type 1 opens the feedback image preview, type 3 selects a reward, and every other value,
        // 0 and 2 included, is handled as a comments list dialog.
        when (type) {
            1 -> {
                val fragment = target as FeedBackDetailFragment
                val defaultArg = FeedBackDetailFragment.DEFAULT_ARG
                // position indexes adapter.data directly, so it must lie within the list bounds or
                // the lookup throws.
                val item = fragment.adapter.data[position]
                // Each item kind matches its own four view ids, so a click on any other view does
                // nothing, and an item of any other kind is ignored.
                when (item) {
                    is FeedBackItem.FeedBackDetailItem -> {
                        val images = with(fragment) { item.feedBack.images.toStringArray() }
                        when (view?.id) {
                            // The id suffix maps to a zero-based start index: image_1 opens at 0
                            // and image_4 at 3, always with the full images array.
                            R.id.feedback_detail_image_1 -> PreviewActivity.Launcher.start(
                                fragment.requireContext(),
                                images,
                                0
                            )

                            R.id.feedback_detail_image_2 -> PreviewActivity.Launcher.start(
                                fragment.requireContext(),
                                images,
                                1
                            )

                            R.id.feedback_detail_image_3 -> PreviewActivity.Launcher.start(
                                fragment.requireContext(),
                                images,
                                2
                            )

                            R.id.feedback_detail_image_4 -> PreviewActivity.Launcher.start(
                                fragment.requireContext(),
                                images,
                                3
                            )
                        }
                    }
                    is FeedBackItem.FeedBackReplyItem -> {
                        // Reply items take their images from reply.replyImages, not from
                        // feedBack.images.
                        val images = with(fragment) { item.reply.replyImages.toStringArray() }
                        when (view?.id) {
                            R.id.feedback_reply_image_1 -> PreviewActivity.Launcher.start(
                                fragment.requireContext(),
                                images,
                                0
                            )

                            R.id.feedback_reply_image_2 -> PreviewActivity.Launcher.start(
                                fragment.requireContext(),
                                images,
                                1
                            )

                            R.id.feedback_reply_image_3 -> PreviewActivity.Launcher.start(
                                fragment.requireContext(),
                                images,
                                2
                            )

                            R.id.feedback_reply_image_4 -> PreviewActivity.Launcher.start(
                                fragment.requireContext(),
                                images,
                                3
                            )
                        }
                    }
                    is FeedBackItem.FeedBackUserReplyItem -> {
                        // User reply items read feedBack.images as detail items do, but match the
                        // feedback_reply_user ids.
                        val images = with(fragment) { item.feedBack.images.toStringArray() }
                        when (view?.id) {
                            R.id.feedback_reply_user_image_1 -> PreviewActivity.Launcher.start(
                                fragment.requireContext(),
                                images,
                                0
                            )

                            R.id.feedback_reply_user_image_2 -> PreviewActivity.Launcher.start(
                                fragment.requireContext(),
                                images,
                                1
                            )

                            R.id.feedback_reply_user_image_3 -> PreviewActivity.Launcher.start(
                                fragment.requireContext(),
                                images,
                                2
                            )

                            R.id.feedback_reply_user_image_4 -> PreviewActivity.Launcher.start(
                                fragment.requireContext(),
                                images,
                                3
                            )
                        }
                    }
                }
            }
            3 -> { //RewardFragment
                val fragment = target as RewardFragment
                val initialValue = RewardFragment.initialValue
                // Both the fragment and the adapter store the selection, and notifyDataSetChanged
                // rebinds all rows so the new selectedPosition is applied.
                fragment.selectedIndex = position
                fragment.adapter.selectedPosition = position
                fragment.adapter.notifyDataSetChanged()
                // Example: with coinBalance 50, an item of value 50 enables sending, while one of
                // value 80 takes the else branch, shows the insufficient-balance toast and
                // switches the label.
                if (fragment.coinBalance >= fragment.rewardItems[position].value) {
                    fragment.requireContext().getString(R.string.send_gift_dia).also {
                        fragment.mBinding.dialogRewardCommit.text = it
                    }
                    fragment.mBinding.dialogRewardCommit.setBackgroundResource(R.drawable.dia_send_gift_commit_bg)
                    fragment.mBinding.dialogRewardCommit.isEnabled = true
                } else {
                    fragment.requireContext().getString(R.string.get_coins_dia).also {
                        fragment.mBinding.dialogRewardCommit.text = it
                    }
                    fragment.mBinding.dialogRewardCommit.setBackgroundResource(R.drawable.dia_send_gift_commit_bg)
                    androidx.lifecycle.ToastsAndDimens.showShortToast(
                        fragment.requireContext(),
                        fragment.getString(R.string.insufficient_balance))
                    // The button stays enabled with the same background even when the balance is
                    // short, so it can still be pressed under the get-coins label.
                    fragment.mBinding.dialogRewardCommit.isEnabled = true
                }
            }
            else -> { //CommentsListDialog
                CommentsListDialog.handleChildClick(target as CommentsListDialog, adapter, view, position)
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, i: Int) {
        // onItemClick ignores type and always expects a WelvaNoFragment target with Bookmark
        // items.
        val fragment = target as WelvaNoFragment
        val companion = WelvaNoFragment.Companion
        val bookmarkAdapter = adapter
        val item = bookmarkAdapter.getItem(i)
        // A null item throws NullPointerException here, and a non-Bookmark item throws
        // ClassCastException.
        val bookmark: Bookmark = item!! as Bookmark
        // The drawer closes first, then the page counter and the chapter load both use
        // bookmark.pageIndex, converted to Long for the load.
        fragment.mBinding.drawerRoot.closeDrawers()
        fragment.pageCounter = bookmark.pageIndex
        fragment.bookReaderViewModel.loadChapter(bookmark.pageIndex.toLong(), bookmark.chapterId, false)
    }

    override fun onLoadMoreRequested() { //GiftWallFragment
        // Load-more also ignores type and expects a GiftWallFragment target.
        val fragment = target as GiftWallFragment
        val initialPage = GiftWallFragment.INITIAL_PAGE
        // The number of items already loaded is passed on. With 20 gift items shown, this calls
        // requestBookRewardList(20).
        fragment.mViewModel.requestBookRewardList(fragment.mAdapter.data.size)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean { //LoginFragment
        val fragment = target as LoginFragment
        // Only the skip item pops the back stack and logs the skip to both loggers; any other item
        // goes straight to tracking.
        if (item.itemId == R.id.login_skip) {
            fragment.requireActivity().supportFragmentManager.popBackStack()

            MarketingEventLogger.mFbLogger.logEvent("mine_login_skip",null)
            MarketingEventLogger.mAnalytics.loginSkip()
        }
        // Every menu click is tracked and reported as handled by returning true, whatever its id.
        SensorsDataAutoTrackHelper.trackMenuItem(item);
        return true;
    }

    override fun then(o : Any?): Task<Void?> { //com.google.firebase.messaging
        // Here target holds the topic string, and o must be the sender object or the cast throws.
        val topic = target as String
        val sender = o as com.google.firebase.messaging.d0_2
        val message = com.google.firebase.messaging.a0_2("S", topic)
        val messagingTaskLock = sender.h
        // The lock of sender.h is held while message.c is passed, so this step does not interleave
        // with other code synchronized on the same object.
        synchronized(messagingTaskLock) {
            messagingTaskLock.b.a(message.c)
        }
        // The completion source goes to the sender together with the message, and its task is
        // returned, so the caller's chain completes when the sender completes that source.
        var taskCompletionSource: TaskCompletionSource<Void?> = TaskCompletionSource()
        sender.a(message, taskCompletionSource)
        var task: Task<Void?> = taskCompletionSource.task
        // g() runs after the message and source are registered, and the task is returned without
        // waiting on it.
        sender.g()
        return task
    }

    override fun then(task: Task<Any?>): Any? {
        val latch = target as CountDownLatch
        val executor =
            com.google.firebase.crashlytics.internal.common.k0_2.a
        // The latch is counted down whatever the task's outcome, success, failure or cancellation,
        // so a waiter learns only that the task finished; null is returned.
        latch.countDown()
        return null
    }

    override fun execute() : Any? {
        // Inside the critical section, the result of cleanUp is returned unchanged to the guard's
        // caller.
        return (target as EventStore).cleanUp()
    }

    /**
     * The layout and index are ignored; only the tapped view is forwarded to onSortItemClick.
     */
    override fun onTagClick(layout: FlowLayout, view: View, i: Int) { //FilterLayout
        (target as FilterLayout).onSortItemClick(view)
    }

    override fun subscribe(t: SingleEmitter<Any>) { //ActionTypeSixViewModel
        // Each subscription calls onSuccess once, so every subscriber gets its own read of the
        // list at the moment it subscribes.
        val viewModel = target as ActionTypeSixViewModel
        // This emits detail.books exactly as they are at the moment of the call.
        t.onSuccess(viewModel.detail.books)
    }
}
