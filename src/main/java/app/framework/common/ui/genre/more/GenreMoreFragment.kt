/*
 * Shows a paged book list for one genre, with pull to refresh, endless scrolling and a filter
 * sheet. The genre id and title come from the fragment arguments in onAttach, and the view model
 * factory takes that id, so the view model is created only after attach. onViewCreated connects
 * the list to the controller's adapter and subscribes to three view model streams: first page,
 * further pages and filter options. Scrolling reaches GenreMoreLoadMoreListener, which asks for
 * the next page, while the filter sheet and the chips under the toolbar write categoryFilter and
 * sortFilter and then reload the first page.
 */
package app.framework.common.ui.genre.more

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ToastsAndDimens
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.home.tag.FilterLayout
import app.framework.common.ui.home.tag.TagBookListActivity
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.widgets.DefaultStateHelper
import com.opomah.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import group.deny.app.analytics.MarketingEventLogger
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import resource.ResourceState
import message.MessageTransformer
import app.ui.binding.FilterSearchItemBinding
import app.ui.binding.GenreListBinding

class GenreMoreFragment : BaseFragment<GenreListBinding>(), ScreenAutoTracker {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Created on first read with _groupId, so it must not be read before onAttach has set that
     * lateinit field, or the read throws.
     */
    val mViewModel: GenreMoreViewModel by lazy {
        ViewModelProvider(this, GenreMoreViewModel.GenreMoreViewModelFactory(_groupId))
                .get(GenreMoreViewModel::class.java)
    }

    /**
     * The submit callback ignores closes without submit, stores the chosen category and sort,
     * reloads the first page and rebuilds one removable chip per non-null filter in filterGroup.
     */
    internal val mFilterLayout: FilterLayout by lazy {
        val filterLayout = FilterLayout(requireContext())
        filterLayout.setOnSubmitListener { isSubmit, section, category, sort ->
            if (!isSubmit) return@setOnSubmitListener
            mViewModel.categoryFilter = category
            mViewModel.sortFilter = sort
            controller.showLoadMore()
            mViewModel.requestGenreList()
            // Old chips are cleared first, so submitting again does not leave duplicates.
            mBinding.filterGroup.removeAllViews()
            mViewModel.categoryFilter?.let {
                val searchBinding = FilterSearchItemBinding.inflate(layoutInflater, mBinding.filterGroup, false)
                // The chip shows the filter's second component as its label.
                searchBinding.itemWord.text = it.second
                searchBinding.itemClear.setOnClickListener {
                    mBinding.filterGroup.removeView(searchBinding.root)
                    // The group hides only when its last chip is gone, so with both filters set,
                    // clearing one keeps the row visible.
                    if (mBinding.filterGroup.childCount == 0) {
                        mBinding.filterGroup.visibility = View.GONE
                    }
                    // Resets the matching selection in the sheet so it agrees with the cleared
                    // filter; the sort chip below uses index 3 instead of 2.
                    filterLayout.resetFlowSelection(2, true)
                    mViewModel.categoryFilter = null
                    // The list reloads with only the remaining filter applied.
                    mViewModel.requestGenreList()
                }
                mBinding.filterGroup.addView(searchBinding.root)
                mBinding.filterGroup.visibility = View.VISIBLE
            }
            mViewModel.sortFilter?.let {
                val searchBinding = FilterSearchItemBinding.inflate(layoutInflater, mBinding.filterGroup, false)
                searchBinding.itemWord.text = it.second
                searchBinding.itemClear.setOnClickListener {
                    mBinding.filterGroup.removeView(searchBinding.root)
                    if (mBinding.filterGroup.childCount == 0) {
                        mBinding.filterGroup.visibility = View.GONE
                    }
                    filterLayout.resetFlowSelection(3, true)
                    mViewModel.sortFilter = null
                    mViewModel.requestGenreList()
                }
                mBinding.filterGroup.addView(searchBinding.root)
                mBinding.filterGroup.visibility = View.VISIBLE
            }
        }
        filterLayout
    }

    private val saViewModel: SensorsAnalyticsViewModel by lazy {
        ViewModelProvider(this, SensorsAnalyticsViewModel.Factory())
                .get(SensorsAnalyticsViewModel::class.java)
    }

    /**
     * Uses the list's layout manager when one is set; onViewCreated assigns the
     * LinearLayoutManager before this is first read, so the listener and the list share one
     * manager.
     */
    internal val loadMoreListener: GenreMoreLoadMoreListener by lazy {
        GenreMoreLoadMoreListener(
            fragment = this,
            layoutManager = mBinding.genreListList.layoutManager
                ?: LinearLayoutManager(requireContext())
        )
    }

    val controller: GenreMoreController by lazy {
        GenreMoreController().apply {
            // Book taps open the reader with the id converted to Int and log the click to two
            // analytics loggers; the other callback arguments are ignored.
            setOnBookItemClickedListener { bookId, _, _, _ ->
                ReaderActivity.Navigator.start(requireContext(), bookId.toInt(),
                    trackSource = "genres")

                MarketingEventLogger.mFbLogger.logEvent("genres_book_click")
                MarketingEventLogger.mAnalytics.logGenresBookClick()
            }
            // Tag taps open the tag book list for that tag and section.
            mFlItemClick = { tag, section ->
                TagBookListActivity.NavigationHelper.startTagBookList(requireContext(), tag, section)
            }

        }
    }
    private lateinit var _groupId: String
    private lateinit var mTitle: String
    private lateinit var mStateHelper: DefaultStateHelper

    /**
     * The analytics page name is the genre id, which is empty when the argument was missing.
     */
    override fun getPageName(): String {
        return _groupId
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): GenreListBinding {
        return GenreListBinding.bind(inflater.inflate(R.layout.genre_list_frag, null))
    }

    /**
     * Both lateinit fields are set only here, and only when arguments exist; a missing key gives
     * an empty string.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            mTitle = it.getString("genre_name", "")
            _groupId = it.getString("genre_id", "")
        }
    }

    override fun getScreenUrl(): String {
        return "genre_books"
    }

    override fun getTrackProperties(): JSONObject? {
        return JSONObject().apply {
            put("\$title", "genre_books")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An empty title leaves the toolbar title unchanged.
        if (mTitle.isNotEmpty()) {
            mBinding.toolbar.title = mTitle
        }

        mBinding.genreListList.run {
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter
            addItemDecoration(GenreMoreItemDecoration(this@GenreMoreFragment))
            addOnScrollListener(loadMoreListener)
        }

        // The error state offers a retry that requests the first page again.
        mStateHelper = DefaultStateHelper(mBinding.genreListState).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyContent(R.drawable.img_list_empty_state,
                    getString(R.string.there_is_nothing))
            setErrorContent(getString(R.string.something_went_wrong)) {
                mViewModel.requestGenreList()
            }
        }

        // Pull to refresh restarts from page 0 and turns paging back on, which an earlier
        // EmptyState on the more-results stream may have turned off.
        mBinding.genreListRefresh.setOnRefreshListener {
            mViewModel.page = 0
            loadMoreListener.setHasMoreData(true)
            mViewModel.requestGenreList()
        }
        mBinding.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }
        mBinding.searchFilter.setOnClickListener {
            mFilterLayout.show(mBinding.rootView)
        }
        // hide() exposes the view model's stream only as an Observable; results are handled on the
        // main thread because they update views.
        val list = mViewModel.genreResults.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Every emission stops the refresh spinner, whatever its state.
                mBinding.genreListRefresh.isRefreshing = false
                when (val state = it.state) {
                    ResourceState.Loading -> {
                        mStateHelper.showEmpty()
                    }
                    ResourceState.Refreshing -> {
                        mStateHelper.showLoading()
                    }
                    ResourceState.Success -> {
                        // A success without data changes nothing. Paging stays on only while the
                        // response has a next value; for example, next == null sets hasMoreData to
                        // false, so scrolling stops asking for pages.
                        it.data?.data?.let { result ->
                            loadMoreListener.setHasMoreData(it.data?.next != null)
                            controller.setBooks(result)
                            mBinding.genreListList.scrollToPosition(DEFAULT_INDEX) // 滚到顶部
                            mStateHelper.showContent()
                        }
                    }
                    is ResourceState.Error -> {
                        val errorMessage = MessageTransformer.transform(
                            requireContext(), state.message, state.code)
                        // With no books on screen, the error replaces the list and offers retry;
                        // otherwise the loaded books stay and only a toast is shown.
                        if (!controller.hasBooks()) {
                            mStateHelper.setErrorDesc(errorMessage)
                            mStateHelper.showError()
                        } else {
                            ToastsAndDimens.showShortToast(requireContext(), errorMessage)
                        }
                    }
                    else -> {
                    }
                }
            }
            .subscribe()
        disposables.addAll(list)
        val moreList = mViewModel.moreResults.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Clearing the loading flag on every result, errors included, lets the next scroll
                // to the end request a page again.
                loadMoreListener.setIsLoadMore(false)
                when (val state = it.state) {
                    // EmptyState means no further page: paging is switched off and the footer
                    // shows the end.
                    ResourceState.EmptyState -> {
                        mStateHelper.showContent()
                        loadMoreListener.setHasMoreData(false)
                        controller.showLoadMoreEnded()
                    }
                    ResourceState.Success -> {
                        it.data?.data?.let { result ->
                            controller.addBooks(result)
                        }
                    }
                    is ResourceState.Error -> {
                        mBinding.genreListRefresh.isRefreshing = false
                        val errorMessage = MessageTransformer.transform(
                            requireContext(), state.message, state.code)
                        ToastsAndDimens.showShortToast(requireContext(), errorMessage)
                        // The footer shows the failure; the flag cleared above allows another
                        // attempt.
                        controller.showLoadMoreFailed()
                    }
                    else -> {
                    }
                }
            }
            .subscribe()
        disposables.addAll(moreList)
        val filter = mViewModel.searchFilterResults.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                when (it.state) {
                    ResourceState.Success -> {
                        // New filter options discard any chips and chosen filters, so the sheet
                        // and the view model start with no selection; the list itself is not
                        // reloaded here.
                        mBinding.filterGroup.removeAllViews()
                        mViewModel.categoryFilter = null
                        mViewModel.sortFilter = null
                        it.data?.let { searchFilter ->
                            mFilterLayout.setData(searchFilter)
                        }
                    }
                    is ResourceState.Error -> {
                    }
                    else -> {
                    }
                }
            }
            .subscribe()
        disposables.add(filter)
    }
}
