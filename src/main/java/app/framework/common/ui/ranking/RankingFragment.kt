/*
 * Shows a two-level ranking screen: a category list on one side, and on the other the books of one
 * sub-ranking of the chosen category. onViewCreated sets up the list controller, the state helpers
 * and the listeners, then requests the categories and subscribes to the view model's two subjects
 * on the main thread. Category results go to setTabData, which picks the selected pair and starts
 * loadRankingList(1). Book pages go to setBookListData, which fills the controller and drives the
 * load-more listener. mLeftPos, mRightPos and mPopLists are state shared by the click handlers,
 * analytics events and loading code, and they must be set before loadRankingList reads them.
 */
package app.framework.common.ui.ranking

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.Conversions
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ToastsAndDimens
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseFragment
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.home.tag.TagBookListActivity
import app.framework.common.ui.main.MainViewModel
import app.framework.common.ui.ranking.adapter.RankingTabAdapter
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.widgets.DefaultStateHelper
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.opomah.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.elritix.domain.model.RankingSelect
import com.elritix.domain.model.RankingTab
import group.deny.app.analytics.SensorsAnalyticsEvents
import group.deny.highlight.HighlightManager
import app.highlight.Gravity
import app.highlight.HighlightTarget
import app.highlight.Margin
import io.reactivex.android.schedulers.AndroidSchedulers
import app.model.RankBook
import app.model.RankingTitle
import org.json.JSONException
import org.json.JSONObject
import resource.Resource
import resource.ResourceState
import message.MessageTransformer
import app.ui.binding.RankingFragmentBinding
import java.util.concurrent.TimeUnit

/**
 * Implements ScreenAutoTracker, so the screen name and properties for analytics come from
 * getScreenUrl and getTrackProperties.
 */
class RankingFragment : BaseFragment<RankingFragmentBinding>(), ScreenAutoTracker {

    /**
     * Scoped to this fragment; its page field tells setBookListData whether a result is the first
     * page or a later one.
     */
    internal val mViewModel by lazy {
        ViewModelProvider(this, RankingViewModel.Factory()).get(RankingViewModel::class.java)
    }

    /**
     * Scoped to the activity, so the jump target (jumpToRank, jumpRankId) and the scroll-to-top
     * requests are shared with other screens of that activity.
     */
    private val mainViewModel by lazy {
        ViewModelProvider(requireActivity(), MainViewModel.Factory()).get(MainViewModel::class.java)
    }

    private val saViewModel by lazy {
        ViewModelProvider(
            this,
            SensorsAnalyticsViewModel.Factory()
        ).get(SensorsAnalyticsViewModel::class.java)
    }

    /**
     * The "from_more" argument set to true gives "ranking"; a missing or false argument gives
     * "main_ranking".
     */
    private val pageTitle by lazy {
        if (arguments?.getBoolean("from_more") == true) {
            "ranking"
        } else {
            "main_ranking"
        }
    }

    /**
     * Sent with every category request; it is an empty string when the argument is missing.
     */
    internal val mSection: String by lazy {
        arguments?.getString("section") ?: ""
    }
    /**
     * The "type" argument is a string parsed to Int, so a missing or non-numeric value gives -1,
     * which setTabData treats as no preselection.
     */
    private val mRankId: Int by lazy {
        arguments?.getString("type")?.toIntOrNull() ?: -1
    }
    /**
     * A value of 1 shows the top panel; without arguments it is 0.
     */
    private val mSource: Int by lazy {
        arguments?.getInt("source")
            ?: 0
    }

    /**
     * Covers the whole screen while categories load; its retry requests the categories again.
     */
    private lateinit var mStateHelper: DefaultStateHelper

    /**
     * Covers only the book area; its retry reloads page 1 of the current selection.
     */
    private lateinit var mBookStateHelper: DefaultStateHelper

    /**
     * Created in onViewCreated; setBookListData and loadRankingList both use it, so no book result
     * may arrive before that.
     */
    private lateinit var loadMoreListener: RankingLoadMoreListener

    internal lateinit var mController: RankingController

    /**
     * The same instance is kept so RankingRefreshTask can remove exactly this listener from the
     * controller.
     */
    internal var mModelBuildListener: RankingModelBuildListener? = null

    val mRankingTabAdapter by lazy { RankingTabAdapter() }

    /**
     * Index of the selected category in mRankingTabAdapter.data, and the key into mPopLists.
     */
    var mLeftPos = 0

    /**
     * Index of the selected sub-ranking within the selected category's list; a category click
     * resets it to 0.
     */
    var mRightPos = 0

    /**
     * Sub-ranking lists keyed by category index, stored only when the index has no entry yet;
     * requests and analytics read rankId and dataType from here.
     */
    val mPopLists by lazy { SparseArray<List<RankingSelect>>() }

    /**
     * Reassigned each time a type 29 click opens a popup.
     */
    private lateinit var mPopWindow: HighlightManager

    /**
     * Attached in onResume and detached in onPause, so impressions are only tracked while the
     * fragment is resumed.
     */
    internal val epoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }

    internal val runnable by lazy { RankingRefreshTask(this) }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RankingFragmentBinding =
        RankingFragmentBinding.bind(
            inflater.inflate(
                R.layout.ranking_new_frag,
                container,
                false
            )
        )

    override fun getScreenUrl(): String {
        return pageTitle
    }

    /**
     * The backslash keeps Kotlin from reading "$title" as a string template, so the key is the
     * literal $title.
     */
    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply {
            put("\$title", pageTitle)
        }
    }

    override fun onPause() {
        super.onPause()
        epoxyVisibilityTracker.detach(mBinding.rankingFragmentList)
    }

    override fun onResume() {
        super.onResume()
        epoxyVisibilityTracker.attach(mBinding.rankingFragmentList)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only source 1 shows the top panel.
        mBinding.topPanel.isVisible = mSource == 1
        mBinding.toolbar.title = getString(R.string.ranking_title)

        // Controller click types: 1 is a book, 26 is a tag string, 29 opens the sub-ranking popup
        // anchored on a View, and 30 reloads page 1.
        mController = RankingController().apply {
            setEpoxyOnItemClickListener { type, data, _, position ->
                when (type) {
                    // 点击书籍 item
                    1 -> {
                        data as RankBook
                        ReaderActivity.Navigator.start(
                            requireContext(), data.bookId,
                            fromWhere = "ranking"
                        )
                        // Reports the click with the category's rankTypeId and the selected
                        // sub-ranking's rankId and dataType; a null position becomes 0, and with
                        // no mPopLists entry the safe calls give the text "null".
                        SensorsAnalyticsEvents.trackItemClick(
                            null,
                            "ranking",
                            position ?: 0,
                            mRankingTabAdapter.data[mLeftPos].rankTypeId.toString(),
                            data.bookId.toString(),
                            position ?: 0,
                            mPopLists[mLeftPos]?.get(mRightPos)?.rankId.toString(),
                            mPopLists[mLeftPos]?.get(mRightPos)?.dataType.toString()
                        )
                    }

                    // 点击标签 item
                    26 -> {
                        TagBookListActivity.NavigationHelper.startTagBookList(requireContext(), data as String, null)
                    }
                    29 -> {
                        // Data that is not a View ends the handler without a popup, because the
                        // View is the popup's anchor.
                        data as? View ?: return@setEpoxyOnItemClickListener
                        // 弹出悬浮窗
                        val popWindow = HighlightManager(this@RankingFragment)
                        popWindow.impl.enableHighlight(false)
                        popWindow.impl.interceptBackPressed(true)
                        popWindow.addHighlight {
                            HighlightTarget().apply {
                                anchorView = data
                                // Filled for the current mLeftPos by setTabData or by the category
                                // click before this popup can be opened.
                                val lists: List<RankingSelect> = mPopLists.get(mLeftPos)
                                targetView = layoutInflater.inflate(
                                    R.layout.ranking_pop_select_right,
                                    null,
                                ).apply {
                                    findViewById<LinearLayout>(R.id.ranking_pop_view)?.apply {
                                        // Old rows are cleared and one row is added per
                                        // sub-ranking, so each row's child index equals its list
                                        // index, which the row click reads through indexOfChild.
                                        removeAllViews()
                                        lists.forEachIndexed { index, select ->
                                            val textView =
                                                layoutInflater.inflate(
                                                    R.layout.ranking_pop_item_tab,
                                                    this,
                                                    false
                                                ) as TextView

                                            // The last row gets 20dp of bottom padding instead of
                                            // 10dp.
                                            if (index == lists.size - 1) {
                                                textView.setPadding(0, Conversions.dpToPx(10), 0, Conversions.dpToPx(20))
                                            } else {
                                                textView.setPadding(0, Conversions.dpToPx(10), 0, Conversions.dpToPx(10))
                                            }

                                            textView.text = select.rankTitle

                                            // The row is marked selected by comparing titles with
                                            // the adapter's sub-ranking at mRightPos, not by
                                            // comparing indexes.
                                            val isSelect = select.rankTitle ==
                                                    mRankingTabAdapter.data[mLeftPos].rankingSelectList[mRightPos].rankTitle

                                            textView.setTextColor(
                                                if (isSelect) ContextCompat.getColor(
                                                    requireContext(),
                                                    R.color.colorAccent
                                                ) else ContextCompat.getColor(
                                                    requireContext(),
                                                    R.color.color_333333
                                                )
                                            )
                                            textView.setOnClickListener { clicked ->
                                                val clickedIndex = indexOfChild(clicked)
                                                // Clicking the row that is already selected does
                                                // nothing. Another row updates the title, and
                                                // selectMenu stays true only while there is more
                                                // than one option. mRightPos is set before
                                                // loadRankingList because that method reads it to
                                                // find rankId.
                                                if (mRightPos != clickedIndex) {
                                                    // 更新榜单标题
                                                    mController.setRightTitleView(
                                                        RankingTitle(
                                                            leftTitle = mRankingTabAdapter.data[mLeftPos].rankTypeTitle,
                                                            rightTitle = lists[clickedIndex].rankTitle,
                                                            selectMenu = lists.size > 1
                                                        )
                                                    )
                                                    // 重新加载
                                                    mRightPos = clickedIndex
                                                    loadRankingList(1)
                                                }
                                            }

                                            addView(textView)
                                        }
                                    }
                                }
                                gravities.clear()
                                gravities.addAll(Gravity.End.pairWith(Gravity.TopLeft))
                                padding = Margin(0, Conversions.dpToPx(13), 0, 11)
                            }
                        }
                        // A back press while the popup is open calls mController.setRightSelect.
                        popWindow.impl.onBackPressed = { mController.setRightSelect() }
                        mPopWindow = popWindow
                        mPopWindow.impl.show()
                    }
                    30 -> {
                        loadRankingList(1)
                    }
                }
            }

            // Starts or cancels a per-book show timer when a book row's visibility changes, using
            // the same category and sub-ranking fields as the click event.
            setBookItemVisibleChangeListener { bookId, isShow, position ->
                saViewModel.startOrCancelBookShowTimer(
                    isShow,
                    "ranking",
                    ItemSensorData(
                        bookId,
                        position,
                        position,
                        rankingType = mRankingTabAdapter.data[mLeftPos].rankTypeId.toString(),
                        rankId = mPopLists[mLeftPos]?.get(mRightPos)?.rankId.toString(),
                        rankingScope = mPopLists[mLeftPos]?.get(mRightPos)?.dataType.toString()
                    )
                )
            }
            // also() stores the listener that is registered, so it can be removed later.
            addModelBuildListener(RankingModelBuildListener(this@RankingFragment).also {
                this@RankingFragment.mModelBuildListener = it
            })
        }

        // 初始化榜单列表加载状态
        mStateHelper = DefaultStateHelper(mBinding.rankingFragmentState).apply {
            setEmptyContent(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            // Retries by requesting the categories for mSection again.
            setErrorContent(getString(R.string.something_went_wrong)) {
                mViewModel.requestRankingTabList(mSection)
            }
            bindLifecycle(viewLifecycleOwner)
        }

        // 初始化榜单书籍加载状态
        mBookStateHelper = DefaultStateHelper(mBinding.rankingTabState).apply {
            setEmptyContent(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorContent(getString(R.string.something_went_wrong)) {
                loadRankingList(1)
            }
            bindLifecycle(viewLifecycleOwner)
        }

        // 初始化榜单分类列表
        mBinding.rankingTabList.apply {
            adapter = mRankingTabAdapter
        }

        // 设置可见度
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75

        // 设置书籍列表
        mBinding.rankingFragmentList.apply {
            // No item animator, so rows are not animated when the controller rebuilds them.
            setItemAnimator(null)
            setAdapter(mController.adapter)
            setLayoutManager(LinearLayoutManager(requireContext()))
            // 书籍列表加载更多
            loadMoreListener = RankingLoadMoreListener(
                this@RankingFragment, layoutManager ?: GridLayoutManager(requireContext(), 6)
            )
            // The listener gets the LinearLayoutManager set above; the GridLayoutManager is used
            // only if no layout manager is set. It then pages through onScrolled events.
            addOnScrollListener(loadMoreListener)
        }

        // 设置榜单列表监听器
        mRankingTabAdapter.setOnItemClickListener { _, _, position ->
            val tabData = mRankingTabAdapter.data[position] ?: return@setOnItemClickListener

            // A null entry ends the handler. Otherwise the sub-ranking index goes back to 0,
            // because each category has its own sub-ranking list.
            mLeftPos = position

            mRightPos = 0

            val rankingSelectList = tabData.rankingSelectList

            //保存右边标题的数据
            if (mPopLists[mLeftPos] == null) {
                mPopLists.put(mLeftPos, rankingSelectList)
            }

            // An empty list gives an empty right title. For example, a list of 3 shows the title
            // at index 0 with selectMenu true.
            mController.setRightTitleView(
                RankingTitle(
                    leftTitle = tabData.rankTypeTitle,
                    rightTitle = if (rankingSelectList.isNotEmpty()) rankingSelectList[mRightPos].rankTitle else "",
                    selectMenu = rankingSelectList.size > 1
                )
            )

            mRankingTabAdapter.selectedPosition = mLeftPos
            // A full rebind redraws both the old and the new selected row.
            mRankingTabAdapter.notifyDataSetChanged()

            loadRankingList(1)
        }

        // 点击返回
        mBinding.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }

        // 下啦刷新监听
        mBinding.rankingFragmentRefresh.setOnRefreshListener {
            // Pull-to-refresh requests the categories again; on success setTabData resets the
            // selection to the first category unless a preselection matches.
            mViewModel.requestRankingTabList(mSection)
        }

        // Initial category request; results reach setTabData through tabsSubject below.
        mViewModel.requestRankingTabList(mSection)

        // hide() passes the subject on as a plain Observable, so subscribers cannot push into it.
        disposables.add(
            mViewModel.tabsSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::setTabData)
        )

        disposables.add(
            mViewModel.rankingListSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::setBookListData)
        )

        // scroll the book list back to the top on request
        disposables.add(
            mainViewModel.positionObservable()
                .debounce(1000L, TimeUnit.MICROSECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { type ->
                    if (type == 1) {
                        // Only type 1 scrolls the book list back to the first row.
                        mBinding.rankingFragmentList.scrollToPosition(0)
                    }
                }
                .subscribe()
        )
    }

    /**
     * Maps each state of the category resource onto the screen: a loading view, the list with a
     * selection and a first book page, an empty view, or an error shown full screen or as a toast.
     */
    private fun setTabData(resource: Resource<List<RankingTab>>) {
        if (resource.state is ResourceState.Loading) {
            mStateHelper.showLoading()
        } else if (resource.state is ResourceState.Success) {
            val data = resource.data ?: return
            mRankingTabAdapter.setNewData(data)

            // Every successful result resets the selection to the first category and first
            // sub-ranking before any preselection is applied.
            mLeftPos = 0
            mRightPos = 0
            // Scans every sub-ranking of every category, and the last match for jumpRankId or
            // mRankId wins. For example, mRankId 12 found at category 2, index 1 gives mLeftPos 2
            // and mRightPos 1. Only the activity's jump flags are cleared afterwards; mRankId
            // applies again on each refresh.
            if (mainViewModel.jumpToRank || mRankId != -1) {
                data.forEachIndexed { lIndex, tag ->
                    tag.rankingSelectList.forEachIndexed { index, select ->
                        if (select.rankId == mainViewModel.jumpRankId || select.rankId == mRankId) {
                            mLeftPos = lIndex
                            mRightPos = index
                        }
                    }
                }
                mRankingTabAdapter.selectedPosition = mLeftPos
                mainViewModel.jumpToRank = false
                mainViewModel.jumpRankId = 0
            }

            // With an empty list, caching and the title are skipped; loadRankingList still runs
            // but sends no request, because the adapter data is empty.
            if (data.isNotEmpty()) {

                val rankingSelectList = data[mLeftPos].rankingSelectList

                if (mPopLists[mLeftPos] == null) {
                    mPopLists.put(mLeftPos, rankingSelectList)
                }

                mController.setRightTitleView(
                    RankingTitle(
                        leftTitle = data[mLeftPos].rankTypeTitle,
                        rightTitle = if (rankingSelectList.isNotEmpty()) rankingSelectList[mRightPos].rankTitle else "",
                        selectMenu = rankingSelectList.size > 1
                    )
                )
            }

            mStateHelper.showContent()
            loadRankingList(1)
        } else if (resource.state is ResourceState.Empty) {
            mStateHelper.showEmpty()
        } else if (resource.state is ResourceState.Error) {
            // On error the refresh spinner stops. The full-screen error appears only when the book
            // list has no items; otherwise a toast shows the message from MessageTransformer.
            mBinding.rankingFragmentRefresh.isRefreshing = false
            val error = resource.state as ResourceState.Error
            val msg = MessageTransformer.transform(requireContext(), error.message, error.code)

            if (mController.adapter.itemCount == 0) {
                mStateHelper.setErrorDesc(msg)
                mStateHelper.showError()
            } else {
                ToastsAndDimens.showShortToast(requireContext(), msg)
            }
        }
    }

    /**
     * Maps each state of the book resource onto the list and the load-more listener. Every
     * emission, including Loading, first clears the listener's in-progress flag.
     */
    private fun setBookListData(resource: Resource<List<RankBook>>) {
        loadMoreListener.setIsLoadMore(false)

        if (resource.state is ResourceState.Loading) {
            mBookStateHelper.showLoading()
        } else if (resource.state is ResourceState.Success) {

            mBinding.rankingFragmentRefresh.isRefreshing = false

            // On page 1 the load-more state is reset, showEmpty is turned off, the data goes to
            // the controller with the current rankId, and the list scrolls to the top.
            if (mViewModel.page == 1) {
                resource.data?.let { data ->
                    mController.resetLoadMoreState()
                    mController.showEmpty = false
                    mController.setData(mPopLists[mLeftPos]?.get(mRightPos)?.rankId ?: 0, data)
                    mBinding.rankingFragmentList.scrollToPosition(0)
                    mBookStateHelper.showContent()
                }
            } else {
                // On a later page, data goes to setData with the current rankId; a null result
                // stops further loading.
                if (resource.data != null) {
                    mController.resetLoadMoreState()
                    mController.setData(
                        mPopLists[mLeftPos]?.get(mRightPos)?.rankId ?: 0,
                        resource.data
                    )
                } else {
                    loadMoreListener.setHasMoreData(false)
                }
            }
        } else if (resource.state is ResourceState.Complete || resource.state is ResourceState.EmptyState) {
            // Complete and EmptyState both show the end footer and stop further loading.
            mController.showLoadMoreEnded()
            loadMoreListener.setHasMoreData(false)
        } else if (resource.state is ResourceState.Empty) {
            mBinding.rankingFragmentRefresh.isRefreshing = false
            mController.resetLoadMoreState()
            // Empty goes through the controller with showEmpty on and an empty list, so the empty
            // state is drawn inside the list while the book area shows content.
            mController.showEmpty = true
            mController.setData(mPopLists[mLeftPos]?.get(mRightPos)?.rankId ?: 0, emptyList())
            mBookStateHelper.showContent()
        } else if (resource.state is ResourceState.Error) {
            mBinding.rankingFragmentRefresh.isRefreshing = false
            // A first-page error shows a toast and the book error view; a later-page error shows
            // the inline load-more failure. Both stop further loading.
            if (mViewModel.page == 1) {
                val error = resource.state as ResourceState.Error
                val msg = MessageTransformer.transform(requireContext(), error.message, error.code)
                ToastsAndDimens.showShortToast(requireContext(), msg)
                mBookStateHelper.showError()
            } else {
                mController.showLoadMoreFailed()
            }
            loadMoreListener.setHasMoreData(false)
        }
    }

    /**
     * Marks a load as in progress. Page 1 re-enables more data after an earlier end; later pages
     * show the load-more footer in the list.
     */
    private fun mLoadMoreListenerSetup(page: Int) {
        loadMoreListener.setIsLoadMore(true)
        if (page == 1) {
            loadMoreListener.setHasMoreData(true)
        } else {
            mController.showLoadMore()
        }
    }

    /**
     * Called by the category click, the popup rows, the retries and the load-more listener. It
     * reads the current selection: for example, mLeftPos 2 and mRightPos 1 request
     * mPopLists[2][1].rankId with category 2's rankTypeId. Without a cached list it falls back to
     * rankId 0, and without a category entry to tabId 1.
     */
    fun loadRankingList(page: Int) {

        mLoadMoreListenerSetup(page)

        if (mRankingTabAdapter.data.isNotEmpty()) {

            val tabId = mRankingTabAdapter.data[mLeftPos]?.rankTypeId ?: 1

            val rankId = mPopLists[mLeftPos]?.get(mRightPos)?.rankId ?: 0

            mViewModel.requestRankingList(rankId, tabId, page)
        }
    }

}
