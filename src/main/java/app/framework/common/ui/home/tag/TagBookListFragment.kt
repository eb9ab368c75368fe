/*
 * Shows a paged list of books for one tag, optionally scoped to a section id, both read from
 * fragment arguments and passed to the view model factory. Pull-to-refresh, the error retry,
 * submitting an expanded filter and clearing a filter chip all set viewModel.page to initialPage
 * and call requestSearchResult. Scrolling is handled by TagLoadMoreScrollListener. Results arrive
 * on three Rx streams observed on the main thread: searchResults replaces the list through
 * onSearchResults, loadMoreResults appends through onLoadMoreResults, and filterResults fills the
 * filter panel. controller and loadMoreListener are lateinit and assigned in onViewCreated, and
 * the result handlers depend on that having run.
 */
package app.framework.common.ui.home.tag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ToastsAndDimens
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.widgets.DefaultStateHelper
import com.opomah.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.model.Pagination
import message.MessageTransformer
import group.deny.app.analytics.MarketingEventLogger
import app.model.Book
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import resource.Resource
import resource.ResourceState
import app.ui.binding.FilterSearchItemBinding
import app.ui.binding.TagListBinding

class TagBookListFragment : BaseFragment<TagListBinding>(), ScreenAutoTracker {

    /**
     * Falls back to an empty string when arguments are missing or lack the key. The same value
     * becomes the toolbar title and the view model's tag.
     */
    private val bookTag: String by lazy {
        arguments?.getString(EXTRA_BOOK_TAG, "") ?: ""
    }
    /**
     * Null when no section was passed. It is handed to the factory as source.
     */
    private val bookSection: String? by lazy {
        arguments?.getString(EXTRA_SECTION_ID)
    }

    /**
     * Built lazily on first use, which happens inside result handlers subscribed in onViewCreated,
     * so the view binding and viewLifecycleOwner exist by then.
     */
    private val stateHelper by lazy {
        DefaultStateHelper(mBinding.statusLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyContent(
                R.drawable.img_list_empty_state,
                getString(R.string.there_is_nothing)
            )
            // Retry restarts from the first page rather than from the page that failed.
            setErrorContent(
                getString(R.string.something_went_wrong)
            ) {
                viewModel.page = initialPage
                viewModel.requestSearchResult()
            }
        }
    }

    val filterLayout: FilterLayout by lazy {
        FilterLayout(requireContext()).apply {
            // Nothing happens unless expand is true. Otherwise both filters are stored, the chips
            // are rebuilt from scratch and page one is reloaded. The second element of category
            // and sort is used as the chip label.
            setOnSubmitListener { expand, _, category, sort ->
                when {
                    !expand -> Unit
                    else -> {
                        viewModel.categoryFilter = category
                        viewModel.sortFilter = sort
                        // Clearing first keeps repeated submits from stacking duplicate chips.
                        mBinding.filterGroup.removeAllViews()
                        if (category != null) {
                            val itemBinding = FilterSearchItemBinding.inflate(layoutInflater, mBinding.filterGroup)
                                .apply {
                                    itemWord.text = category.second
                                    // This chip's clear button removes only itself, hides the
                                    // group once it is empty, nulls just the category filter and
                                    // reloads from the first page. The sort chip below does the
                                    // same for sortFilter, passing 3 instead of 2 to
                                    // resetFlowSelection.
                                    itemClear.setOnClickListener {
                                        mBinding.filterGroup.removeView(root)
                                        if (mBinding.filterGroup.childCount == 0) {
                                            mBinding.filterGroup.visibility = View.GONE
                                        }
                                        resetFlowSelection(2, true)
                                        viewModel.categoryFilter = null
                                        viewModel.page = initialPage
                                        viewModel.requestSearchResult()
                                    }
                                }
                            mBinding.filterGroup.addView(itemBinding.root)
                            mBinding.filterGroup.visibility = View.VISIBLE
                        }
                        if (sort != null) {
                            val itemBinding = FilterSearchItemBinding.inflate(layoutInflater, mBinding.filterGroup)
                                .apply {
                                    itemWord.text = sort.second
                                    itemClear.setOnClickListener {
                                        mBinding.filterGroup.removeView(root)
                                        if (mBinding.filterGroup.childCount == 0) {
                                            mBinding.filterGroup.visibility = View.GONE
                                        }
                                        resetFlowSelection(3, true)
                                        viewModel.sortFilter = null
                                        viewModel.page = initialPage
                                        viewModel.requestSearchResult()
                                    }
                                }
                            mBinding.filterGroup.addView(itemBinding.root)
                            mBinding.filterGroup.visibility = View.VISIBLE
                        }
                        // Earlier results may have switched the footer to the ended state, so it
                        // is restored before the new request.
                        controller.showLoadMore()
                        viewModel.page = initialPage
                        viewModel.requestSearchResult()
                    }
                }
            }
        }
    }

    /**
     * Assigned in onViewCreated. Listeners and result handlers use it, so any access before then
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var controller: TagListController

    /**
     * Scoped to this fragment and created lazily on first access. The factory receives the tag and
     * the section.
     */
    internal val viewModel by lazy {
        ViewModelProvider(
            this, TagSearchViewModel.Factory(
                tag = bookTag,
                source = bookSection
            )
        ).get(TagSearchViewModel::class.java)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): TagListBinding {
        return TagListBinding.bind(
            inflater
                .inflate(R.layout.fragment_tag_book_list_layout, container, false)
        )
    }

    override fun getScreenUrl(): String {
        return "tag_books"
    }

    override fun getTrackProperties(): JSONObject {
        // The dollar sign is escaped so Kotlin does not read it as a string template.
        return JSONObject().put("\$title", "tag_books")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.title = bookTag
        mBinding.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }
        controller = TagListController()
        // Logs two marketing events, then opens the reader. bookId arrives as a string and toInt
        // throws NumberFormatException if it is not numeric.
        controller.setOnBookItemClickedListener { bookId, _, _, _ ->
            HashMap<String, String>().put("book_id", bookId)
            MarketingEventLogger.mFbLogger.logEvent("tag_book_click")
            MarketingEventLogger.mAnalytics.trackTagBookClick()
            ReaderActivity.startForResult(
                requireContext(),
                bookId = bookId.toInt(),
                refPage = "tag_books"
            )
        }
        // Tapping a tag inside an item opens another tag list screen for that tag and section.
        controller.mFlItemClick = { tag, section ->
            TagBookListActivity.NavigationHelper.startTagBookList(
                requireContext(),
                tag, section
            )
        }
        mBinding.recyclerView.apply {
            // With no item animator, setBooks and addBooks update rows without change animations.
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter
            addItemDecoration(SpacingItemDecoration(this@TagBookListFragment))
        }
        // The layout manager was assigned just above, so the fallback only satisfies nullability.
        // The listener reads positions from the same manager the RecyclerView uses.
        with(mBinding.recyclerView.layoutManager ?: LinearLayoutManager(requireContext())) {
            loadMoreListener = TagLoadMoreScrollListener(this@TagBookListFragment, this)
            mBinding.recyclerView.addOnScrollListener(loadMoreListener)
        }
        mBinding.refreshLayout.setOnRefreshListener {
            viewModel.page = initialPage
            viewModel.requestSearchResult()
        }
        mBinding.searchFilter.setOnClickListener {
            filterLayout.show(mBinding.rootView)
        }
        // hide() exposes only the Observable side of each stream to this subscriber. Each
        // subscription is kept in disposables.
        disposables.add(
            viewModel.searchResults.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onSearchResults)
        )
        disposables.add(
            viewModel.loadMoreResults.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onLoadMoreResults)
        )
        disposables.add(
            viewModel.filterResults.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // A successful filter load clears the chips and both filter selections, then
                    // hands the data to the panel. Null data leaves the panel as it was. Errors
                    // and other states are ignored.
                    when (it.state) {
                        is ResourceState.Success -> {
                            mBinding.filterGroup.removeAllViews()
                            viewModel.categoryFilter = null
                            viewModel.sortFilter = null
                            val data = it.data ?: return@subscribe
                            filterLayout.setData(data)
                        }

                        is ResourceState.Error -> {
                            /* no-op */
                        }

                        else -> {}
                    }
                }
        )
    }

    /**
     * Created in onViewCreated. The handlers toggle its loading flag and its has-more-data flag.
     */
    internal lateinit var loadMoreListener: TagLoadMoreScrollListener

    /**
     * Appends further pages. The refresh spinner and the loading flag are always reset first, so a
     * later scroll can trigger another load even after an error. An empty success, EmptyState and
     * Complete all end pagination, while a non-empty success appends. An error shows a toast and
     * the failed footer and leaves hasMoreData unchanged.
     */
    private fun onLoadMoreResults(state: Resource<Pagination<Book>>) {
        mBinding.refreshLayout.isRefreshing = false
        loadMoreListener.setIsLoadMore(false)
        val data = state.data
        when (state.state) {
            is ResourceState.Success -> {
                // Null pagination or a null list returns here without changing the footer or the
                // has-more-data flag.
                val books = data?.data ?: return
                if (books.isEmpty()) {
                    stateHelper.showContent()
                    loadMoreListener.setHasMoreData(false)
                    controller.showLoadMoreEnded()
                } else {
                    controller.addBooks(books)
                }
            }

            is ResourceState.EmptyState, is ResourceState.Complete -> {
                stateHelper.showContent()
                loadMoreListener.setHasMoreData(false)
                controller.showLoadMoreEnded()
            }

            is ResourceState.Error -> {
                val error = state.state as ResourceState.Error
                val msg = MessageTransformer.transform(requireContext(), error.message, error.code)
                ToastsAndDimens.showShortToast(requireContext(), msg)
                controller.showLoadMoreFailed()
            }

            is ResourceState.Loading2 -> {
            }

            is ResourceState.Loading -> {
                controller.showLoadMoreEnded()
            }

            else -> {}
        }
    }

    /**
     * Replaces the list with a first page. On success with books, hasMoreData follows whether next
     * is non-null: a single page with next null stops scroll loading. An empty success shows the
     * empty view. An error shows a toast if books are already listed, otherwise the full error
     * view with retry. EmptyState ends pagination when books exist, otherwise it shows the
     * recommendation empty view.
     */
    private fun onSearchResults(state: Resource<Pagination<Book>>) {
        mBinding.refreshLayout.isRefreshing = false
        val data = state.data
        when (state.state) {
            is ResourceState.Success -> {
                val books = data?.data ?: return
                if (books.isNotEmpty()) {
                    stateHelper.showContent()
                    loadMoreListener.setHasMoreData(data.next != null)
                    controller.setBooks(books)
                    // initialPage is 0, so this jumps back to the first item after the list is
                    // replaced.
                    mBinding.recyclerView.scrollToPosition(initialPage)
                } else {
                    stateHelper.showEmpty()
                }
            }

            is ResourceState.Error -> {
                val error = state.state as ResourceState.Error
                val message = MessageTransformer.transform(requireContext(), error.message, error.code)
                if (controller.hasBooks()) {
                    ToastsAndDimens.showShortToast(requireContext(), message)
                } else {
                    stateHelper.setErrorDesc(message)
                    stateHelper.showError()
                }
            }

            is ResourceState.EmptyState -> {
                if (controller.hasBooks()) {
                    stateHelper.showContent()
                    loadMoreListener.setHasMoreData(false)
                    controller.showLoadMoreEnded()
                } else {
                    stateHelper.showEmptyRecommend()
                }
            }

            is ResourceState.Loading -> {
                stateHelper.showEmpty()
            }

            is ResourceState.Loading2 -> {
                stateHelper.showLoading()
            }

            else -> {}
        }
    }

    /**
     * The EXTRA keys are the argument names read by bookTag and bookSection. initialPage is the
     * page every reload starts from.
     */
    companion object {
        const val EXTRA_BOOK_TAG = "keyword"
        const val initialPage = 0
        const val EXTRA_SECTION_ID = "section_id"
    }
}
