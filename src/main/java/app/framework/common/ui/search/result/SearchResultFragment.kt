/*
 * Shows the paged results for one keyword and lets the user narrow them with tag, status and sort
 * filters. onViewCreated wires the list, load-more scrolling, pull-to-refresh and the filter
 * panel. It then subscribes to four view model streams: first-page results, further pages, filter
 * options and the recommendations shown when nothing matches. Every refresh, filter change, chip
 * clear, retry and search event calls searchKeyword with the current keyword. The keyword comes
 * from the arguments set by create and can be replaced by a search event.
 */
package app.framework.common.ui.search.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.search.hint.SearchItemDecoration
import app.framework.common.ui.search.hint.SearchRecommendAdapter
import app.framework.common.widgets.DefaultStateHelper
import app.framework.common.widgets.StatusLayout
import app.ui.binding.FilterSearchItemBinding
import app.ui.binding.TagListBinding
import com.opomah.app.R
import events.EventHelper
import events.Subscribe
import ic.BookItem
import io.reactivex.android.schedulers.AndroidSchedulers
import message.MessageTransformer
import resource.ResourceState

/** Books found for one keyword, with paging and the search filters. */
class SearchResultFragment : BaseFragment<TagListBinding>() {

    companion object {
        const val INITIAL_INDEX = 0

        /**
         * Stores the keyword under the key that onCreate reads back.
         */
        fun create(keyword: String) = SearchResultFragment().apply {
            arguments = bundleOf("keyword" to keyword)
        }
    }

    var keyword: String = ""

    val viewModel: SearchResultViewModel by lazy {
        ViewModelProvider(this, SearchResultViewModel.Factory()).get(SearchResultViewModel::class.java)
    }

    val controller = SearchResultController()

    val emptyAdapter: Lazy<SearchRecommendAdapter> = lazy { SearchRecommendAdapter() }

    val filterLayout: Lazy<SearchFilterLayout> = lazy { SearchFilterLayout(requireContext()) }

    val hotKeywords = mutableListOf<String>()

    lateinit var mStateHelper: DefaultStateHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments leave the keyword empty.
        keyword = arguments?.getString("keyword") ?: ""
    }

    override fun onResume() {
        super.onResume()
        // Registered only between onResume and onPause, so search events arrive only while the
        // fragment is resumed.
        EventHelper.getOrCreateHelper().register(this)
    }

    override fun onPause() {
        super.onPause()
        EventHelper.getOrCreateHelper().unregister(this)
    }

    /** A keyword submitted while the results are shown replaces the search here. */
    @Subscribe
    fun onSearchEvent(event: SearchActivity.SearchEvent) {
        keyword = event.getKeyword()
        viewModel.searchKeyword(keyword)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): TagListBinding =
        TagListBinding.bind(inflater.inflate(R.layout.fragment_tag_book_list_layout, parent, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.visibility = View.GONE
        // The load-more listener is given this same manager, so it must stay the list's manager.
        val layoutManager = LinearLayoutManager(requireContext())
        mBinding.recyclerView.layoutManager = layoutManager
        mBinding.recyclerView.setController(controller)
        val loadMoreListener = SearchResultLoadMoreListener(this, layoutManager)
        mBinding.recyclerView.addOnScrollListener(loadMoreListener)
        mBinding.searchFilter.setOnClickListener(ActivityCenterClickListener(this, 19))
        // Repeats searchKeyword for the current keyword; the filter choices live in the view model
        // fields set below.
        mBinding.refreshLayout.setOnRefreshListener { viewModel.searchKeyword(keyword) }
        mStateHelper = DefaultStateHelper(mBinding.statusLayout).apply {
            setEmptyContent(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            // The retry reads keyword when it is tapped, so it repeats the latest search, not the
            // first one.
            setErrorContent(getString(R.string.something_went_wrong)) { viewModel.searchKeyword(keyword) }
            bindLifecycle(viewLifecycleOwner)
        }
        // A book id that isn't a number opens the reader with id 0.
        controller.bookItemClickedListener = { bookId, _ ->
            ReaderActivity.Navigator.start(requireContext(), bookId.toIntOrNull() ?: 0, source = "search")
        }
        // Submitting always hides the panel; the filters, chips and results are redone only when
        // changed is true.
        filterLayout.value.setOnSubmitListener { changed, tag, status, sort ->
            filterLayout.value.visibility = View.GONE
            if (changed) {
                viewModel.filterFirst = tag
                viewModel.filterSecond = status
                viewModel.filterThird = sort
                // The panel keeps what applies, so a reopening picks from it and a dismissal restores it.
                filterLayout.value.tagFilter = tag
                filterLayout.value.statusFilter = status
                filterLayout.value.sortFilter = sort
                // The applied choices show as chips; a chip's clear drops its choice and searches again.
                mBinding.filterGroup.removeAllViews()
                // Chips are rebuilt from scratch in tag, status, sort order. A null choice gets no
                // chip, and each choice is a pair whose second part is the text shown.
                listOf(tag, status, sort).forEachIndexed { index, choice ->
                    if (choice == null) return@forEachIndexed
                    val chip = FilterSearchItemBinding.inflate(layoutInflater, mBinding.filterGroup)
                    chip.itemWord.text = choice.second
                    chip.itemClear.setOnClickListener {
                        mBinding.filterGroup.removeView(chip.root)
                        // The chip row hides once its last chip is removed.
                        mBinding.filterGroup.isVisible = mBinding.filterGroup.childCount > 0
                        // Panel sections are numbered from 1, so the chip index is shifted.
                        // Clearing the status chip (index 1) clears section 2, nulls filterSecond
                        // and clickedStatus, and then searches again.
                        filterLayout.value.clearSection(index + 1, true)
                        when (index) {
                            0 -> { viewModel.filterFirst = null; filterLayout.value.clickedTag = null }
                            1 -> { viewModel.filterSecond = null; filterLayout.value.clickedStatus = null }
                            else -> { viewModel.filterThird = null; filterLayout.value.clickedSort = null }
                        }
                        viewModel.searchKeyword(keyword)
                    }
                    mBinding.filterGroup.addView(chip.root)
                }
                mBinding.filterGroup.isVisible = mBinding.filterGroup.childCount > 0
                viewModel.searchKeyword(keyword)
            }
        }

        disposables.add(
            viewModel.resultsSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val state = it.state
                    val data = it.data
                    when {
                        state is ResourceState.Loading -> {
                            // During a pull-to-refresh the spinner already shows progress, so the
                            // full loading view isn't put over the list.
                            if (!mBinding.refreshLayout.isRefreshing) mStateHelper.showLoading()
                        }
                        state is ResourceState.Success && data != null -> {
                            mBinding.refreshLayout.isRefreshing = false
                            // A new first page resets the load-more footer; more pages are
                            // expected only when next is set.
                            controller.resetLoadMoreState()
                            loadMoreListener.setHasMoreData(data.next != null)
                            controller.setBooks(data.data)
                            when {
                                // Example: no books with recommendations already loaded shows the
                                // recommend state. No books with none loaded shows the plain empty
                                // state, which the recommendation handler below may upgrade later.
                                data.data.isNotEmpty() -> mStateHelper.showContent()
                                emptyAdapter.value.data.isNotEmpty() -> mStateHelper.showEmptyRecommend()
                                else -> mStateHelper.showEmpty()
                            }
                        }
                        state is ResourceState.Error -> {
                            mBinding.refreshLayout.isRefreshing = false
                            // The message and its code go through MessageTransformer before the
                            // error view shows them.
                            mStateHelper.setErrorDesc(
                                MessageTransformer.transform(requireContext(), state.message, state.code)
                            )
                            mStateHelper.showError()
                        }
                    }
                }
        )
        disposables.add(
            viewModel.moreResultsSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val data = it.data
                    // Cleared on every answer, whether success or failure.
                    loadMoreListener.setIsLoadMore(false)
                    when {
                        // An error shows the failed state, an empty or missing page shows the end,
                        // and otherwise the books are appended.
                        it.state is ResourceState.Error -> controller.showLoadMoreFailed()
                        data == null || data.data.isEmpty() -> controller.showLoadMoreEnded()
                        else -> controller.addBooks(data.data)
                    }
                    // The last page has no next: paging stops there and the end shows.
                    if (data != null && data.next == null) {
                        loadMoreListener.setHasMoreData(false)
                        controller.showLoadMoreEnded()
                    }
                }
        )
        // Filter options without data are ignored; the others fill the panel.
        disposables.add(
            viewModel.searchFilterSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { filter -> filter.data?.let { filterLayout.value.setData(it) } }
        )
        // Each recommendation emission reconfigures the empty-recommend view with a four-column
        // grid and this item listener, then replaces the grid's books.
        disposables.add(
            viewModel.loadStateSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { recommend ->
                    mStateHelper.setEmptyRecommendContent(
                        getString(R.string.there_is_nothing), recommend.name, GridLayoutManager(requireContext(), 4),
                        emptyAdapter.value, SearchResultItemClickListener(this), SearchItemDecoration()
                    )
                    emptyAdapter.value.setNewData(recommend.books.map { BookItem(it.name, it.categoryName, it.cover, it.score, it.id) })
                    // A no-match answer that came before the recommendations shows them now.
                    if (emptyAdapter.value.data.isNotEmpty() && mStateHelper.statusLayout?.state == StatusLayout.State.EMPTY) {
                        mStateHelper.showEmptyRecommend()
                    }
                }
        )
        // The first search runs last, after all the handlers above are subscribed.
        viewModel.searchKeyword(keyword)
    }
}
