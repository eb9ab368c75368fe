/*
 * Shows one channel's recommendation feed in a grid list, with pull-to-refresh and paging. The
 * channel id from the arguments goes to a view model, whose recommendResult stream sets the
 * toolbar title, the content and the refresh and error states, while moreRecommendsSubject appends
 * the pages that the scroll listener asks for. Item clicks are routed by click type to deep links,
 * the reader, tag lists or login, and each route logs analytics. Visibility callbacks from the
 * controller start or cancel exposure timers in a second view model. Every method casts the
 * binding to RecyclerRefreshBinding, so createBinding must keep returning that type.
 */
package app.framework.common.ui.home.channel

import message.MessageTransformer
import app.util.logMoreClick
import app.util.logRecommendClick
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.ui.bookdetail.WeakListenerRegistry
import app.framework.common.ui.home.HomeController
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import app.framework.common.ui.home.tag.TagBookListActivity
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.widgets.DefaultStateHelper
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.opomah.app.R
import app.model.Banner
import app.model.Book
import app.model.BookDetailViewPagerInfo
import app.model.ExclusiveBookItem
import app.model.StoreRecommend
import app.routing.DeepLinkHelper
import group.deny.app.analytics.MarketingEventLogger
import group.deny.app.analytics.SensorsAnalyticsEvents
import androidx.viewbinding.ViewBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import resource.ResourceState
import app.ui.binding.RecyclerRefreshBinding2 as RecyclerRefreshBinding

class ChannelRecommendFragment : BaseFragment<ViewBinding>() {

    companion object {
        /**
         * Index reported to analytics when the clicked item has no ItemSensorData.
         */
        private const val DEFAULT_POSITION = 0
    }

    // 频道ID
    private val channelId: String by lazy {
        // Falls back to an empty string when the arguments or the key are missing. Because the
        // value is lazy, it is read once and then stays fixed.
        arguments?.getString("channel_id") ?: ""
    }

    // ViewModel
    val viewModel by lazy {
        // The factory passes channelId to the view model. ViewModelProvider scoped to this
        // fragment returns the same instance on later lookups.
        val factory = ChannelRecommendViewModel.ChannelRecommendViewModelFactory(channelId)
        ViewModelProvider(
            this,
            factory
        ).get(ChannelRecommendViewModel::class.java)
    }

    // 神策埋点ViewModel
    private val sensorsAnalyticsViewModel by lazy {
        ViewModelProvider(
            this,
            SensorsAnalyticsViewModel.Factory()
        ).get(SensorsAnalyticsViewModel::class.java)
    }

    // 可见性跟踪
    private val epoxyVisibilityTracker by lazy {
        // Attached to the list in initUIs, after its impression threshold has been set.
        EpoxyVisibilityTracker()
    }

    // 状态管理
    internal lateinit var stateHelper: DefaultStateHelper

    // 频道控制器
    private val channelController by lazy {
        // Built on first access in initUIs. Its click and visibility listeners hold the routing
        // and exposure logic for every item in this feed.
        HomeController("ChannelRecommend").apply {
            setOnEpoxyItemClickedListener(object : EpoxyOnItemClickListener {
                override fun onClick(
                    clickType: Int,
                    data: Any?,
                    recommendId: String?,
                    itemSensorsData: ItemSensorData?
                ) {
                    // Click types: 0 is a "more" link string, 1 is a book pair, 7 is a banner, 8
                    // is a tag pair and 9 is a tag link string. Any other value does nothing.
                    when (clickType) {
                        0 -> {
                            if (data is String) {
                                val deepLinkHelper = DeepLinkHelper()
                                // The boolean result decides the fallback. When openUrl reports
                                // that no page was opened, the user is sent to LoginActivity
                                // instead.
                                val openNewPage = deepLinkHelper.openUrl(
                                    requireContext(),
                                    data,
                                    "channel"
                                )
                                data.logMoreClick("channel")
                                if (!openNewPage) {
                                    startActivity(
                                        Intent(
                                            requireContext(),
                                            LoginActivity::class.java
                                        )
                                    )
                                }
                            }
                        }
                        1 -> {
                            // first must be a String book id, or the cast throws. toInt below also
                            // throws for a non-numeric id.
                            if (data is Pair<*, *>) {
                                val bookId = data.first as String
                                // The group id comes from second. A String is used as it is, a
                                // StoreRecommend gives its id as text (id 42 becomes "42"), and
                                // anything else gives "0".
                                val recommendGid: String = when (data.second) {
                                    is String -> data.second as String
                                    is StoreRecommend -> {
                                        val recommendData = data.second as StoreRecommend
                                        recommendData.id.toString()
                                    }
                                    else -> {
                                        "0"
                                    }
                                }
                                // Registers the clicked book under the group id, together with the
                                // group's books mapped to cover and id items. When second is a
                                // String, the list is empty. A missing vertical cover becomes an
                                // empty string.
                                WeakListenerRegistry.register(
                                    recommendGid,
                                    BookDetailViewPagerInfo(
                                        bookId,
                                        ArrayList<Book>().also {
                                            if (data.second is StoreRecommend) (data.second as StoreRecommend).books.let {
                                                    recommendBooks -> it.addAll(recommendBooks)
                                            }
                                        }.map {
                                            ExclusiveBookItem(
                                                it.cover?.vert ?: "",
                                                it.id
                                            )
                                        }
                                    )
                                )
                                ReaderActivity.Navigator.start(
                                    requireContext(),
                                    bookId.toInt(),
                                    0,
                                    "channel"
                                )
                                // Both positions fall back to DEFAULT_POSITION, so an item without
                                // sensor data reports 0 and 0.
                                SensorsAnalyticsEvents.trackItemClickWithDefaults(
                                    itemSensorsData?.indexInGroup ?: DEFAULT_POSITION,
                                    itemSensorsData?.indexInPage ?: DEFAULT_POSITION,
                                    recommendGid,
                                    "channel",
                                    bookId
                                )
                            }

                            // 记录推荐点击事件
                            if (recommendId != null) {
                                // Runs for type 1 whenever recommendId is present, even when data
                                // was not a Pair.
                                logRecommendClick(recommendId, "channel")
                            }
                        }
                        7 -> {
                            if (data is Banner) {
                                val deepLinkHelper = DeepLinkHelper()
                                val openNewPage = deepLinkHelper.openUrl(
                                    requireContext(),
                                    data.url,
                                    "channel"
                                )

                                // Banner clicks are logged to both analytics paths before the
                                // fallback check. The group id and type are sent as text.
                                MarketingEventLogger.mAnalytics.bannerClick("channel")
                                SensorsAnalyticsEvents.trackBannerClick(
                                    data.id,
                                    data.type.toString(),
                                    data.eventId,
                                    data.groupId.toString()
                                )

                                // Same fallback as type 0: if the banner URL opened nothing, the
                                // login screen is started.
                                if (!openNewPage) {
                                    startActivity(
                                        Intent(requireContext(), LoginActivity::class.java)
                                    )
                                }
                            }
                        }
                        8 -> {
                            // The tag click is counted for any non-null data, even when it is not
                            // a Pair. Both parts of the Pair must be Strings, or the casts throw.
                            data?.let {
                                if (it is Pair<*, *>) {
                                    TagBookListActivity.NavigationHelper.startTagBookList(
                                        requireContext(),
                                        it.first as String,
                                        it.second as String
                                    )
                                }
                                MarketingEventLogger.mAnalytics.channelListTagClick()
                            }
                        }
                        9 -> {
                            if (data is String) {
                                // The result of openUrl is ignored here, so there is no login
                                // fallback. tagsClick is logged even when data is not a String.
                                DeepLinkHelper().openUrl(
                                    requireContext(),
                                    data,
                                    "channel"
                                )
                            }
                            MarketingEventLogger.mAnalytics.tagsClick("channel")
                        }
                    }
                }
            })

            // Passes book visibility changes to the analytics view model with the "channel"
            // source. This starts or cancels that book's show timer.
            setOnBookItemVisibleChangeListener { visible, sensorData ->
                sensorsAnalyticsViewModel.startOrCancelBookShowTimer(visible, "channel", sensorData)
            }
            // Reports full-visibility changes per recommendation and book, so the show timer can
            // tell full exposure from partial exposure.
            setOnBookItemFullVisibleChangeListener { recommendId, isFullVisible, bookId ->
                sensorsAnalyticsViewModel.startRecommendShowTimer(
                    recommendId,
                    bookId,
                    "channel",
                    isFullVisible
                )
            }
            // Passes banner exposure details straight through to the banner show timer.
            setOnBannerVisibleChangeListener { bannerType, bannerId, bannerPosition, visible, eventId, groupId ->
                sensorsAnalyticsViewModel.startBannerShowTimer(
                    bannerType,
                    bannerId,
                    bannerPosition,
                    visible,
                    eventId,
                    groupId
                )
            }
        }
    }

    // 加载更多监听器
    internal val loadMoreListener by lazy {
        // Created on first access, which happens in initUIs after the list already has its 12-span
        // GridLayoutManager. That manager is the one handed to the listener.
        object : LoadMoreRecyclerViewScrollListener(
            (binding!! as RecyclerRefreshBinding).recyclerView.layoutManager ?: GridLayoutManager(
                requireContext(),
                6
            )
        ) {
            override fun fetchMoreData() {
                // The scroll listener calls this when it decides more data is needed. The actual
                // request goes through loadMoreRecommends.
                loadMoreRecommends()
            }
        }
    }

    /**
     * The layout is inflated without a parent. The result is bound as RecyclerRefreshBinding,
     * which the rest of the class casts to.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding =
        RecyclerRefreshBinding.bind(
            inflater.inflate(
                R.layout.sub_recommend_fragment,
                null,
                false
            )
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 初始化状态控制器
        stateHelper = DefaultStateHelper((binding!! as RecyclerRefreshBinding).statusLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyContent(
                R.drawable.img_list_empty_state,
                getString(R.string.there_is_nothing)
            )
            // Retry from the error state re-requests the whole channel, not just the failed page.
            setErrorContent(
                getString(R.string.something_went_wrong),
                { viewModel.requestChannelRecommend() }
            )
        }

        // 初始化UI
        initUIs()

        // 订阅数据
        ensureSubscribe()
    }

    /**
     * Sets up refresh, back navigation and the list. The layout manager is assigned before
     * loadMoreListener is first read, which the listener's constructor depends on.
     */
    private fun initUIs() {
        (binding!! as RecyclerRefreshBinding).run {
            // 下拉刷新
            refreshLayout.setOnRefreshListener { viewModel.requestChannelRecommend() }

            // 标题栏返回按钮
            toolbar.setNavigationOnClickListener {
                // Back closes the whole host activity, not just this fragment.
                requireActivity().finish()
            }

            // 可见性跟踪
            epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
            // The 75 percent partial-impression threshold is set before attaching, so it applies
            // to the first visibility pass.
            epoxyVisibilityTracker.attach(recyclerView)
            recyclerView.apply {
                itemAnimator = null

                // 布局管理
                layoutManager =
                    GridLayoutManager(requireContext(), 12).also {
                        // The controller's lookup decides how many of the 12 columns each model
                        // spans.
                        it.spanSizeLookup = channelController.getSpanSizeLookup()
                    }

                // 适配器
                adapter = channelController.getAdapter()

                // 条目装饰
                addItemDecoration(ChannelRecommendItemDecoration())

                // 加载更多监听
                addOnScrollListener(loadMoreListener)
            }
        }
    }

    /**
     * Subscribes to the full-load and paging streams. Both are observed on the main thread,
     * because their handlers touch views and the controller.
     */
    private fun ensureSubscribe() {
        // 频道数据变化
        val subRecommend = viewModel.recommendResult
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { resource ->
                when (val state = resource.state) {
                    // Loading only clears the state overlay. The refresh spinner keeps whatever
                    // state it had.
                    ResourceState.Loading2 -> stateHelper.hideState()
                    ResourceState.Success -> {
                        (binding!! as RecyclerRefreshBinding).toolbar.title = resource.data?.title
                        // Content is shown only when recommends is non-null. If the list is
                        // missing, the spinner still stops, but the current overlay stays.
                        resource.data?.recommends?.let {
                            channelController.setHomePage(it)
                            stateHelper.showContent()
                        }
                        (binding!! as RecyclerRefreshBinding).refreshLayout.isRefreshing = false
                    }
                    is ResourceState.Error -> {
                        (binding!! as RecyclerRefreshBinding).refreshLayout.isRefreshing = false
                        // Maps the error's message and code to display text before showing the
                        // error view. The retry action set in onViewCreated stays attached.
                        stateHelper.setErrorDesc(
                            MessageTransformer.transform(
                                requireContext(),
                                state.message,
                                state.code
                            )
                        )
                        stateHelper.showError()
                    }
                    else -> {
                    }
                }
            }
            .subscribe()
        addDisposable { subRecommend }

        // 加载更多数据
        val moreRecommends = viewModel.moreRecommendsSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { resource ->
                loadMoreListener.setIsLoadMore(false)
                // The loading flag is cleared on every emission, before the state is handled. This
                // lets the listener request again after any result, including a failure.
                when (resource.state) {
                    ResourceState.Success -> {
                        // A non-null page is appended to the controller. A Success with null data
                        // leaves the list unchanged.
                        resource.data?.let {
                            if (channelController.hasMoreBooks()) {
                                channelController.addMoreBooks(it, "")
                            } else {
                                channelController.addMoreBooks(it, "")
                            }
                        }
                    }
                    ResourceState.Loading2 -> {}
                    // An empty page ends paging. The listener stops asking for more, and the
                    // footer switches to the ended state.
                    ResourceState.EmptyState -> {
                        loadMoreListener.setHasMoreData(false)
                        channelController.showLoadMoreEnded()
                    }
                    is ResourceState.Error -> {
                        // Only the footer changes. hasMoreData stays true, so scrolling again can
                        // retry the page.
                        channelController.showLoadMoreFailed()
                    }
                    else -> {
                    }
                }
            }
            .subscribe()
        addDisposable { moreRecommends }
    }

    /**
     * Sets the loading flag first, so the scroll listener will not fire a duplicate request while
     * this one is pending.
     */
    private fun loadMoreRecommends() {
        loadMoreListener.setIsLoadMore(true)
        channelController.showLoadMore()
        // The controller's current count of extra books is sent as the position to continue from.
        // For example, a count of 20 requests the books after those 20.
        viewModel.requestMoreRecommends(channelController.getMoreBooksSize())
    }
}
