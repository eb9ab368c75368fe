package app.framework.common.ui.search.result

import app.framework.common.ui.home.HomeSpanOverride
import io.reactivex.internal.observers.ConsumerSingleObserver

class SearchBookNameObserver(private val viewModel: SearchViewModel) : (String) -> Unit {

    /**
     * Drops the previous name search from the shared set before starting the next one, so only the
     * latest keyword's result is kept there.
     */
    override fun invoke(keyword: String) {
        viewModel.apply {
            if (bookNameDisposable != null) {
                disposables.remove(bookNameDisposable!!)
            }
            bookNameDisposable = repository.searchBookByName(keyword)
                .map(SearchBookListMapper)
                .onErrorReturn(HomeSpanOverride(4))
                .doOnSuccess(SearchBookNameResultHandler(keyword, this))
                .subscribe() as ConsumerSingleObserver<*>

            disposables.add(bookNameDisposable!!)
        }
    }
}
