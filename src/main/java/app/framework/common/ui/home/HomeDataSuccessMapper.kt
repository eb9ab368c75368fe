/*
 * Wraps a loaded recommendation list unchanged in a Success resource, so an empty list still
 * counts as Success.
 */
package app.framework.common.ui.home

import app.model.StoreRecommend
import resource.Resource
import resource.ResourceState

object HomeDataSuccessMapper : (List<StoreRecommend>) -> Resource<List<StoreRecommend>> {

    override fun invoke(p1: List<StoreRecommend>): Resource<List<StoreRecommend>> {
        return Resource(ResourceState.Success, p1)
    }

}
