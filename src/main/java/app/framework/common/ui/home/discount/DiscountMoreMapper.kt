/*
 * Wraps a loaded StoreRecommend in a Resource marked ResourceState.Success, with null-free data
 * and no error handling of its own.
 */
package app.framework.common.ui.home.discount

import app.model.StoreRecommend
import resource.Resource
import resource.ResourceState

private object DiscountMoreMapper : Function1<StoreRecommend, Resource<StoreRecommend>> {
    override fun invoke(it: StoreRecommend): Resource<StoreRecommend> = Resource(ResourceState.Success, it)
}
