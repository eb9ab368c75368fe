/*
 * Runs once a search page for keyword has arrived. It starts repository.deleteChapter with the
 * trimmed keyword on the io scheduler without keeping its disposable, and for a keyword differing
 * from lastKeyword loads filters for the current page into searchFilterSubject, failures as
 * Resource.failure.
 */
package app.framework.common.ui.search.result

import app.model.Pagination
import app.model.Book
import app.model.SearchFilter
import io.reactivex.Completable
import io.reactivex.Single
import resource.Resource
import rx.RxSchedulers

class SearchResultRequestHandler(
    private val viewModel: SearchResultViewModel,
    private val keyword: String
) : (Pagination<Book>) -> Unit {

    override fun invoke(list: Pagination<Book>) {
        Completable.fromAction { viewModel.repository.deleteChapter(keyword.trim()) }.subscribeOn(RxSchedulers.io).subscribe()

        if (viewModel.lastKeyword != keyword) {
            viewModel.apply {
                disposables.add(
                    @Suppress("UNCHECKED_CAST")
                    (repository.searchFilter(page, keyword) as Single<SearchFilter>)
                        .map(SearchFilterMapper)
                        .onErrorReturn { Resource.failure(it) }
                        .doOnSuccess(SearchFilterObserver(this))
                        .subscribe()
                )
            }
        }
        // Set after the check so repeats of the same keyword skip the filter request.
        viewModel.lastKeyword = keyword
    }
}
