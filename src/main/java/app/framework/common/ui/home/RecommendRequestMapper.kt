/*
 * Maps an empty page of books to Empty with no data, and any other page to Success carrying the
 * page.
 */
package app.framework.common.ui.home

import app.model.Book
import resource.Resource
import resource.ResourceState

object RecommendRequestMapper : (List<Book>) -> Resource<List<Book>> {

    override fun invoke(p1: List<Book>): Resource<List<Book>> {
        return if (p1.isEmpty()) {
            Resource(ResourceState.Empty, null)
        } else {
            Resource(ResourceState.Success, p1)
        }
    }

}
