package app.framework.common.ui.search.result

import app.model.Pagination
import app.model.Book
import io.reactivex.internal.operators.completable.d_2
import l0.ErrorMapper
import rx.RxSchedulers

class SearchResultRequestHandler(
    private val viewModel: SearchViewModel,
    private val keyword: String
) : (Pagination<Book>) -> Unit {

    override fun invoke(list: Pagination<Book>) {
        // Stores the keyword on the io scheduler without waiting for it to finish.
        d_2(SearchKeywordTask(viewModel, keyword)).g(RxSchedulers.io).e()

        // Filters are requested only when the keyword changes, so paging the same query does not
        // refetch them.
        if (viewModel.lastKeyword != keyword) {
            viewModel.apply {
                disposables.add(
                    repository.searchFilter(page, keyword)
                        .map(SearchFilterMapper)
                        .onErrorReturn(ErrorMapper(9))
                        .doOnSuccess(SearchFilterObserver(this))
                        .subscribe()
                )
            }
        }
        viewModel.lastKeyword = keyword
    }
}
