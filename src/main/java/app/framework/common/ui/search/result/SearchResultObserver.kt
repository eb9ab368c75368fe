/*
 * Publishes each result Resource and sets page to its next page, or resets it to 0 when the
 * Resource has no data.
 */
package app.framework.common.ui.search.result

import app.model.Pagination
import app.model.Book
import resource.Resource

class SearchResultObserver(private val viewModel: SearchResultViewModel) : (Resource<Pagination<Book>>) -> Unit {

    override fun invoke(pagination: Resource<Pagination<Book>>) {
        viewModel.resultsSubject.onNext(pagination)
        viewModel.page = pagination.data?.next ?: 0
    }
}
