/*
 * Starts a book-name search per keyword: the page becomes a list through SearchBookListMapper, an
 * error becomes a list through HomeSpanOverride(4), and SearchBookNameResultHandler publishes it.
 */
package app.framework.common.ui.search.result

import app.framework.common.ui.home.HomeSpanOverride
import app.model.Book
import app.model.Pagination
import io.reactivex.Single
import io.reactivex.internal.observers.ConsumerSingleObserver

class SearchBookNameObserver(private val viewModel: SearchViewModel) : (String) -> Unit {

    override fun invoke(keyword: String) {
        viewModel.apply {
            // The earlier search's disposable leaves disposables before the new one is added, so
            // only the newest search stays tracked there.
            if (bookNameDisposable != null) {
                disposables.remove(bookNameDisposable!!)
            }
            @Suppress("UNCHECKED_CAST")
            bookNameDisposable = (repository.searchBookByName(keyword) as Single<Pagination<Book>>)
                .map(SearchBookListMapper)
                .onErrorReturn { HomeSpanOverride<List<Book>>(4).apply(it) }
                .doOnSuccess(SearchBookNameResultHandler(keyword, this))
                .subscribe() as ConsumerSingleObserver<*>

            disposables.add(bookNameDisposable!!)
        }
    }
}
