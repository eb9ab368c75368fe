/*
 * Wraps a load-more page of books in a Resource: Empty with no data when next is negative,
 * otherwise Success with the page.
 */
package app.framework.common.ui.search.result

import app.model.Pagination
import app.model.Book
import resource.Resource
import resource.ResourceState

object MoreSearchBookMapper : (Pagination<Book>) -> Resource<Pagination<Book>> {

    override fun invoke(pagination: Pagination<Book>) = when {
        pagination.next != null && pagination.next!! < 0 -> Resource<Pagination<Book>>(ResourceState.Empty, null)
        else -> Resource(ResourceState.Success, pagination)
    }
}
