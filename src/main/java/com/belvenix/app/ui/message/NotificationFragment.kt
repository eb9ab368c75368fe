/*
 * Shows a paged list of notifications for the one message type given by the "type" argument, and
 * turns an Epoxy controller's item callbacks into view-model calls, popup menus and analytics
 * events. onViewCreated builds the controller, the list, two state helpers and, for the overview
 * type only, header tiles that open a sub-list and reload when it returns. Rx streams from the
 * view model then drive the UI. The full-list stream replaces the data and resets the set of shown
 * ids. The load-more stream appends only ids not seen before, and the delete streams show toasts
 * and may reload. Item visibility tracking runs only between onResume and onPause.
 */
package com.belvenix.app.ui.message

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.Conversions
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ToastsAndDimens
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import app.framework.common.ui.message.NotificationActivity
import app.framework.common.ui.message.NotificationController
import app.framework.common.ui.message.NotificationViewModel
import app.framework.common.widgets.DefaultStateHelper
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.opomah.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.ui.binding.MessageListBinding
import deeplink.DeepLinkHelper
import group.deny.app.analytics.SensorsAnalyticsEvents
import group.deny.highlight.HighlightManager
import app.highlight.Gravity
import app.highlight.HighlightTarget
import app.highlight.Margin
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import resource.ResourceState
import message.MessageTransformer

class NotificationFragment : BaseFragment<MessageListBinding>(), ScreenAutoTracker {

    // Type 2 is the overview page; only it shows the category header.
    val type: Int by lazy {
        // A missing bundle or a missing key both yield 2, so the fragment falls back to the
        // overview page.
        arguments?.getInt("type", 2) ?: 2
    }
    /**
     * The factory receives this fragment's type, so the view model is built for that single
     * message type.
     */
    val viewModel by viewModels<NotificationViewModel> { NotificationViewModel.NotificationViewModelFactory(type) }
    private val saViewModel by viewModels<SensorsAnalyticsViewModel> { SensorsAnalyticsViewModel.Factory() }

    /**
     * Assigned in onViewCreated and read by RefreshRunnable, so nothing may touch it before the
     * view is created.
     */
    internal lateinit var controller: NotificationController
    internal lateinit var loadMoreListener: LoadMoreRecyclerViewScrollListener

    internal val epoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }
    internal val runnable by lazy { RefreshRunnable(this) }

    /**
     * Holds the ids now shown. It is cleared and refilled on each full load, extended by each
     * load-more page, and used to drop repeats from later pages.
     */
    private val totalMsgIds by lazy { mutableSetOf<Int>() }

    /**
     * Stays false until the first successful load.
     */
    var hasLoaded = false

    /**
     * Registered only for type 2 and null otherwise, which is why the header clicks launch through
     * a safe call.
     */
    internal var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Kept in a field so that RefreshRunnable can later remove this same instance from the
     * controller.
     */
    internal var modelBuildListener: NotificationBindListener? = null

    lateinit var mStateHelper: DefaultStateHelper
    private lateinit var mListStateHelper: DefaultStateHelper

    /**
     * Used as both the screen URL and the $title property. Types 2, 4 and 5 all fall to the
     * generic "notification" value.
     */
    private val pageTitle by lazy {
        when (type) {
            1 -> "notification_system"
            3 -> "notification_comment"
            else -> "notification"
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MessageListBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (type == 2) {
            // Registered in onCreate so it exists before the fragment starts. Whatever result the
            // sub-list returns, the list is requested again so the header counts catch up.
            activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                viewModel.requestMessageList()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (type != 2) {
            mBinding.headerRoot.clHead.isVisible = false
        }

        // An item counts as partially visible once 75 percent of its area is on screen.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75

        controller = NotificationController(type)
        controller.expandListener = { msg ->
            SensorsAnalyticsEvents.trackMessageItemExpand(
                messageId = msg.id.toString(),
                messageType = controller.type.toString(),
                book = msg.book?.id?.toString(),
                hasImage = msg.image.isNotEmpty(),
            )
        }
        // getUnReadCount2 is read after markAllRead has been called for the same type.
        controller.readAllListener = {
            viewModel.markAllRead(controller.type)
            SensorsAnalyticsEvents.trackMessageAllMark(
                messageType = controller.type.toString(),
                unreadCount = viewModel.getUnReadCount2(),
            )
        }
        controller.clickMessageListener = { msg ->
            DeepLinkHelper().open(requireContext(), msg.deepLink)
            if (msg.readStatus == 0) {
                viewModel.markMessagesRead(intArrayOf(msg.id))
            }
            SensorsAnalyticsEvents.trackMessageItemClick(
                messageId = msg.id.toString(),
                messageType = controller.type.toString(),
                bookId = msg.book?.id?.toString(),
                hasImage = msg.image.isNotEmpty(),
                isFold = msg.isValid,
            )
        }
        // Inflates a small menu and shows it through the highlight overlay, anchored to the tapped
        // view. The read entry appears only for unread messages.
        controller.actionListener = { message, view ->
            val tipView = LayoutInflater.from(requireContext())
                .inflate(R.layout.message_item_more_layout, null)
            val readTxtView = tipView.findViewById<View>(R.id.message_menu_more_read)
            readTxtView.isVisible = message.readStatus == 0

            val highlight = HighlightManager(requireActivity())
            highlight.addHighlight {
                HighlightTarget().apply {
                    this.anchorView = view
                    this.targetView = tipView
                    this.gravities.run { clear(); addAll(Gravity.End.pairWith(Gravity.TopLeft)) }
                    // The first two offsets are converted from dp and are negative. The last two
                    // are passed as raw numbers.
                    this.padding = Margin(Conversions.dpToPx(-5), Conversions.dpToPx(-32), 0, 9)
                }
            }
            highlight.impl.apply {
                // No cutout highlight and a transparent backdrop, so the popup appears without
                // dimming the list. Back presses are taken by the overlay.
                enableHighlight(false)
                interceptBackPressed(true)
                val color = ContextCompat.getColor(requireContext(), R.color.transparent)
                setBackgroundColor(color)
            }.also { it.show() }

            tipView.findViewById<View>(R.id.message_menu_more_delete).setOnClickListener {
                // The message's read status is sent along with its id when deleting.
                viewModel.deleteMessages(message.readStatus, intArrayOf(message.id))
                highlight.dismiss()
            }
            tipView.findViewById<View>(R.id.message_menu_more_detail).setOnClickListener {
                // Does the same as a row click, then closes the popup.
                DeepLinkHelper().open(requireContext(), message.deepLink)
                if (message.readStatus == 0) {
                    viewModel.markMessagesRead(intArrayOf(message.id))
                }
                SensorsAnalyticsEvents.trackMessageItemClick(
                    messageId = message.id.toString(),
                    messageType = controller.type.toString(),
                    bookId = message.book?.id?.toString(),
                    hasImage = message.image.isNotEmpty(),
                    isFold = message.isValid,
                )
                highlight.dismiss()
            }
            tipView.findViewById<View>(R.id.message_menu_more_read).setOnClickListener {
                // This entry is only visible for unread messages, so no status check is needed
                // here.
                viewModel.markMessagesRead(intArrayOf(message.id))
                SensorsAnalyticsEvents.trackMessageItemMark(
                    messageId = message.id.toString(),
                    messageType = controller.type.toString(),
                    book = message.book?.id?.toString(),
                    hasImage = message.image.isNotEmpty(),
                    isFold = message.isValid,
                )
                highlight.dismiss()
            }
        }
        controller.messageItemVisibleChangeListener = { message, isExpanded ->
            saViewModel.startOrCancelMessageShowTimer(
                isExpanded,
                message.id.toString(),
                controller.type.toString(),
                message.book?.id?.toString(),
                message.image.isNotEmpty(),
                message.isValid,
            )
        }
        modelBuildListener = NotificationBindListener(this)
        controller.addModelBuildListener(modelBuildListener)

        // Types 4 and 5 get their own titles here, although pageTitle maps them to the generic
        // value.
        mBinding.toolbar.title = when (type) {
            1 -> getString(R.string.notification_head_system)
            3 -> getString(R.string.notification_head_comment)
            4 -> getString(R.string.notification_head_follow)
            5 -> getString(R.string.notification_head_writer)
            else -> getString(R.string.message_list_title)
        }
        mBinding.toolbar.setNavigationOnClickListener { activity?.finish() }

        // Pull-to-refresh passes false, while the retry and return paths call requestMessageList
        // with no argument.
        mBinding.messageListRefresh.setOnRefreshListener { viewModel.requestMessageList(false) }

        val layoutManager = LinearLayoutManager(requireContext())
        mBinding.messageList.apply {
            setLayoutManager(layoutManager)
            adapter = controller.adapter
            addItemDecoration(NotificationSpacingDecoration())
        }
        // The fallback manager is used only if the list has no layout manager, and the block above
        // has just set one.
        loadMoreListener = NotificationLoadMoreListener(
            this, mBinding.messageList.layoutManager ?: LinearLayoutManager(requireContext()),
        )
        mBinding.messageList.addOnScrollListener(loadMoreListener)

        // Two helpers are used. The page helper shows the error state of a failed full load, while
        // the list helper shows the empty state of an empty list. Both retry by requesting the
        // list.
        mStateHelper = DefaultStateHelper(mBinding.messagePageState).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyContent(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorContent(getString(R.string.something_went_wrong)) {
                viewModel.requestMessageList()
            }
        }
        mListStateHelper = DefaultStateHelper(mBinding.messageListState).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyContent(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorContent(getString(R.string.something_went_wrong)) {
                viewModel.requestMessageList()
            }
        }

        // Each tile opens NotificationActivity for its type (follow 4, system 1, comment 3, writer
        // 5) through the launcher, so returning reloads this page.
        if (type == 2) {
            mBinding.headerRoot.clFollow.setOnClickListener {
                activityResultLauncher?.launch(newActivityIntent(4))
            }
            mBinding.headerRoot.clSystem.setOnClickListener {
                activityResultLauncher?.launch(newActivityIntent(1))
            }
            mBinding.headerRoot.clComment.setOnClickListener {
                activityResultLauncher?.launch(newActivityIntent(3))
            }
            mBinding.headerRoot.clWriter.setOnClickListener {
                activityResultLauncher?.launch(newActivityIntent(5))
            }
        }

        addDisposables(
            viewModel.unReadToggle
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { controller.showReadAll = it > 0 },

            viewModel.readPosition
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // A value of 0 refreshes every item; any other value is passed to
                    // controller.refresh.
                    if (it != 0) {
                        controller.refresh(it)
                    } else {
                        controller.refreshAll()
                    }
                }
                .subscribe(),

            viewModel.listState
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Every full-list emission re-enables paging and stops the refresh spinner,
                    // whatever its state.
                    loadMoreListener.setHasMoreData(true)
                    mBinding.messageListRefresh.isRefreshing = false
                    when (it.state) {
                        ResourceState.Success -> {
                            hasLoaded = true
                            it.data?.run {
                                if (type == 2) {
                                    val writer = typeList.firstOrNull { item -> item.type == 5 }
                                    // The writer tile shows only when the server's type list
                                    // includes type 5.
                                    mBinding.headerRoot.clWriter.isVisible = writer != null
                                    // The overview type itself is skipped, and unknown types fall
                                    // back to the system badge. For example, unreadNum 120 shows
                                    // "99+", 99 also shows "99+", 7 shows "7", and 0 hides the
                                    // badge.
                                    typeList.filter { item -> item.type != 2 }.forEach { messageTypeList ->
                                        val tv: TextView = when (messageTypeList.type) {
                                            1 -> mBinding.headerRoot.tvSystemUnread
                                            3 -> mBinding.headerRoot.tvCommentUnread
                                            4 -> mBinding.headerRoot.tvFollowUnread
                                            5 -> mBinding.headerRoot.tvWriterUnread
                                            else -> mBinding.headerRoot.tvSystemUnread
                                        }
                                        tv.text = when {
                                            messageTypeList.unreadNum >= 99 -> "99+"
                                            else -> messageTypeList.unreadNum.toString()
                                        }
                                        tv.isVisible = messageTypeList.unreadNum > 0
                                    }
                                }
                                // On an empty list only the list helper changes; the controller
                                // data and the id set are left as they were.
                                if (list.isNullOrEmpty()) {
                                    mListStateHelper.showEmpty()
                                } else {
                                    // The id set is reset to this first page so later pages are
                                    // compared against it alone.
                                    totalMsgIds.clear()
                                    totalMsgIds.addAll(list.map { msg -> msg.id })
                                    mListStateHelper.showContent()
                                    controller.setData(list)
                                }
                                // Any success with data hides an earlier page error. Loading and
                                // other states fall through unhandled.
                                mStateHelper.showContent()
                            }
                        }
                        is ResourceState.Error -> mStateHelper.showError()
                        else -> {}
                    }
                }
                .subscribe(),

            viewModel.moreState
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Clears the loading flag on every emission so the next scroll can request
                    // another page.
                    loadMoreListener.setIsLoadMore(false)
                    when (val state = it.state) {
                        ResourceState.Success -> {
                            it.data?.run {
                                // Example: with known ids {1,2,3} and a page [3,4], only 4 is
                                // appended and added to the set. A page made only of known ids is
                                // treated as the end.
                                val newList = list.filter { msg -> !totalMsgIds.contains(msg.id) }
                                when {
                                    newList.isEmpty() -> {
                                        mStateHelper.showContent()
                                        loadMoreListener.setHasMoreData(false)
                                        controller.showLoadMoreEnded()
                                    }
                                    else -> {
                                        totalMsgIds.addAll(newList.map { msg -> msg.id })
                                        controller.addData(newList)
                                    }
                                }
                            }
                        }
                        // An Empty result ends paging exactly as a page of only repeats does.
                        ResourceState.Empty -> {
                            mStateHelper.showContent()
                            loadMoreListener.setHasMoreData(false)
                            controller.showLoadMoreEnded()
                        }
                        is ResourceState.Error -> {
                            // The failure is shown as a toast and in the footer; the hasMoreData
                            // flag is not changed here.
                            ToastsAndDimens.showShortToast(
                                requireContext(),
                                MessageTransformer.transform(requireContext(), state.message, state.code),
                            )
                            controller.showLoadMoreFailed()
                        }
                        // Completed shows the ended footer but does not clear the hasMoreData
                        // flag.
                        ResourceState.Completed -> controller.showLoadMoreEnded()
                        else -> {}
                    }
                }
                .subscribe(),

            viewModel.deleteResult
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // The toast is skipped once the fragment is detached, since requireContext
                    // would need a context.
                    if (!isDetached) {
                        ToastsAndDimens.showShortToast(
                            requireContext(),
                            MessageTransformer.transform(requireContext(), it.desc, it.code),
                        )
                    }
                }
                .subscribe(),

            viewModel.deletedIds
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // When controller.deleteData returns 0, the list is fetched again. This check
                    // is skipped once the fragment is detached.
                    if (!isDetached && controller.deleteData(it) == 0) {
                        viewModel.requestMessageList(false)
                    }
                }
                .subscribe(),
        )
    }

    /**
     * The target type travels in the "type" extra.
     */
    fun newActivityIntent(type: Int) = Intent(context, NotificationActivity::class.java).apply {
        putExtra("type", type)
    }

    override fun getScreenUrl() = pageTitle

    override fun getTrackProperties() = JSONObject().apply {
        // The dollar sign is escaped so the key is the literal "$title" rather than a string
        // template.
        put("\$title", pageTitle)
    }

    override fun onResume() {
        super.onResume()
        // Attached here and detached in onPause, so impressions are tracked only while the
        // fragment is in the foreground.
        epoxyVisibilityTracker.attach(mBinding.messageList)
    }

    override fun onPause() {
        super.onPause()
        epoxyVisibilityTracker.detach(mBinding.messageList)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
