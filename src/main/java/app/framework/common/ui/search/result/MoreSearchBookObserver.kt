package app.framework.common.ui.search.result

import app.model.Pagination
import app.model.Book
import resource.Resource

class MoreSearchBookObserver(private val viewModel: SearchResultViewModel) : (Resource<Pagination<Book>>) -> Unit {

    override fun invoke(pagination: Resource<Pagination<Book>>) {
        viewModel.moreResultsSubject.onNext(pagination)
        // When there is no data, page stays where it was.
        viewModel.page = pagination.data?.next ?: viewModel.page
    }
}
