package app.framework.common.ui.search.result

import app.model.Pagination
import app.model.Book
import resource.Resource
import resource.ResourceState

object SearchResultMapper : (Pagination<Book>) -> Resource<Pagination<Book>> {

    override fun invoke(pagination: Pagination<Book>) = when {
        // A zero total maps to Empty; a negative next page maps to Empty.
        pagination.total == 0 -> Resource<Pagination<Book>>(ResourceState.Empty, null)
        pagination.next != null && pagination.next!! < 0 -> Resource<Pagination<Book>>(ResourceState.Empty, null)
        else -> Resource(ResourceState.Success, pagination)
    }
}
