/*
 * Scroll listener that, when the base class asks for more data, requests another page of search
 * results using the view model's last keyword, page and filters, and passes the success or failure
 * to MoreSearchBookObserver.
 */
package app.framework.common.ui.search.result

import androidx.recyclerview.widget.RecyclerView

import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener

import app.model.Book
import app.model.Pagination
import resource.Resource

class SearchResultLoadMoreListener(
    private val fragment: SearchResultFragment,
    layoutManager: RecyclerView.LayoutManager
) : LoadMoreRecyclerViewScrollListener(layoutManager) {
    override fun fetchMoreData() {
        setIsLoadMore(true)
        fragment.controller.showLoadMore()
        val viewModel = fragment.viewModel
        // Same query shape as the first search: the gallery id comes from filterFirst's second
        // value and the word bounds from the first values of filterSecond and filterThird, each
        // null when its filter is unset; errors become a failure Resource instead of ending the
        // stream.
        val disposable =
            viewModel.repository.searchBook(
                viewModel.lastKeyword,
                viewModel.page,
                null,
                select = "7,9,21,25",
                search = true,
                galleryId = viewModel.filterFirst?.second,
                minWords = viewModel.filterSecond?.first,
                maxWords = viewModel.filterThird?.first
            )
                .map { @Suppress("UNCHECKED_CAST") Resource.success(it as Pagination<Book>) }
                .onErrorReturn { Resource.failure(it) }
                .doOnSuccess(MoreSearchBookObserver(viewModel))
                .subscribe()
        // Added to the view model's disposables so that onCleared cancels a request still in
        // flight.
        viewModel.disposables.add(disposable)
    }
}
