/*
 * Turns one fetched page into a Resource for RankingViewModel.requestRankingList.
 */
package app.framework.common.ui.ranking

import app.model.RankBook
import app.model.RankingBookList

import resource.Resource
import resource.ResourceState

/**
 * A non-empty page is appended to model.books, and the whole list so far is returned as Success.
 */
class RankingViewModelRequestRankingListSubscribe1(private val model: RankingViewModel) : Function1<RankingBookList, Resource<List<RankBook>>> {
    override fun invoke(it: RankingBookList): Resource<List<RankBook>> {
        val resource: Resource<List<RankBook>> = if (it.list.size == 0) {
            // An empty page after the first reports EmptyState, while an empty first page reports
            // Loading.
            if (model.page>1) Resource(ResourceState.EmptyState, null) else Resource(ResourceState.Loading, null)
        } else {
            model.books.addAll(it.list)
            Resource(ResourceState.Success, model.books)
        }
        return resource
    }
}
