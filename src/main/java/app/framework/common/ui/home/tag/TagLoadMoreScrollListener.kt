/*
 * Loads the next page of tag results when the base scroll listener asks for more data. It marks
 * the fragment as loading more, shows the load-more footer, then requests the view model's stored
 * page with the same tag, source and filters as the first search. The outcome goes to
 * loadMoreResults. The view model's page field links this listener to requestSearchResult, which
 * sets it after the first page.
 */
package app.framework.common.ui.home.tag

import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import app.model.Pagination
import app.model.Book
import resource.Resource
import resource.ResourceState

class TagLoadMoreScrollListener(
        private val fragment: TagBookListFragment,
        manager: RecyclerView.LayoutManager
) : LoadMoreRecyclerViewScrollListener(manager) {

    override fun fetchMoreData() {
        fragment.loadMoreListener.setIsLoadMore(true)
        fragment.controller.showLoadMore()
        val viewModel = fragment.viewModel
        val single = viewModel.run {
            repository.uploadReadingRecord(
                    q = "",
                    page = page,
                    sort = null,
                    source = from,
                    searchTag = true,
                    categoryId = tag,
                    bookLength = categoryFilter?.first,
                    orderBy = sortFilter?.first
            )
        }
        viewModel.disposables.add(
                single.map<Resource<Pagination<Book>>> {
                    // A negative next means no more pages, so Complete is emitted. A null next
                    // counts as 0 and still gives Success.
                    if ((it.next ?: 0) < 0) Resource(ResourceState.Complete, null)
                    else Resource(ResourceState.Success, it)
                }.onErrorReturn {
                    // Any request error becomes Empty, not an error signal.
                    return@onErrorReturn Resource(ResourceState.Empty, null)
                }
                        .subscribe {
                            viewModel.loadMoreResults.onNext(it)
                            // The last page has no next: the end follows it, so paging stops there.
                            if (it.data?.next == null && it.state == ResourceState.Success) viewModel.loadMoreResults.onNext(Resource(ResourceState.Complete, null))
                            // Complete and Empty carry no data, so page stays where it was after
                            // the last page or an error.
                            viewModel.page = it.data?.next ?: viewModel.page
                        })
    }
}
