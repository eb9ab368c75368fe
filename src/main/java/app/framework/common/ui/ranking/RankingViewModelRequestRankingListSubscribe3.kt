/*
 * Pushes each page Resource to the view model's rankingListSubject and signals the end of the
 * list.
 */
package app.framework.common.ui.ranking

import app.model.RankBook

import resource.Resource
import resource.ResourceState

class RankingViewModelRequestRankingListSubscribe3(private val model: RankingViewModel, private val limit: Int) : Function1<Resource<List<RankBook>>, Unit> {
    override fun invoke(resource: Resource<List<RankBook>>) {
        model.rankingListSubject.onNext(resource)

        // The data is the list built up so far, not one page. With limit 20, a first page of 12
        // books gives 12 < 20, so an extra EmptyState follows.
        if (resource.state == ResourceState.Success && (resource.data?.size ?: 0) < limit
        ) {
            model.rankingListSubject.onNext(Resource(ResourceState.EmptyState, null))
        }
    }
}
