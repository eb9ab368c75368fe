/*
 * Turns a RecommendPage into a Resource. An empty books list gives EmptyState with no data, and
 * anything else gives Success carrying the page.
 */
package app.framework.common.ui.exclusive

import model.RecommendPage
import resource.Resource
import resource.ResourceState

internal object ExclusiveRecommendMapper : (RecommendPage) -> Resource<RecommendPage> {

    override fun invoke(recommendList: RecommendPage): Resource<RecommendPage> {
        return if (recommendList.books.isEmpty()) {
            Resource(ResourceState.EmptyState, null)
        } else {
            Resource(ResourceState.Success, recommendList)
        }
    }
}
