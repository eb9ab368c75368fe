/*
 * Pushes each filter Resource, including failures from the request handler, onto the result view
 * model's searchFilterSubject.
 */
package app.framework.common.ui.search.result

import app.model.SearchFilter
import resource.Resource

class SearchFilterObserver(private val viewModel: SearchResultViewModel) : (Resource<SearchFilter>) -> Unit {

    override fun invoke(searchFilter: Resource<SearchFilter>) {
        viewModel.searchFilterSubject.onNext(searchFilter)
    }
}
