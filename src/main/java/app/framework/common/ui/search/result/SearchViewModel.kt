/*
 * Holds the search screen's streams. Typed names go into keywordSubject, are sampled once a
 * second, and blank ones are dropped. Each remaining name is handed to SearchBookNameObserver,
 * which is given this model. The result, first-page, more-page and recommendation subjects are
 * exposed for the screen to observe.
 */
package app.framework.common.ui.search.result

import androidx.lifecycle.ViewModel
import app.model.Book
import app.model.Pagination
import app.model.Recommend
import com.elritix.data.BookDataRepository
import com.elritix.data.search.SearchDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import resource.Resource

/**
 * Search screen model: type-ahead by book name while typing, and the state of the result pages.
 */
class SearchViewModel(
    val bookRepository: BookDataRepository,
    val repository: SearchDataRepository,
) : ViewModel() {

    val disposables = CompositeDisposable()

    /** Names typed in the search field. */
    val keywordSubject = PublishSubject.create<String>()

    /** The typed name with the books whose names match it. */
    val bookNameSubject = PublishSubject.create<Pair<String, List<Book>>>()

    /**
     * The same subject under a second name, not a copy.
     */
    val resultSubject = bookNameSubject

    val searchResultSubject = PublishSubject.create<Resource<Pagination<Book>>>()

    val moreResultSubject = PublishSubject.create<Resource<Pagination<Book>>>()

    val recommendSubject = PublishSubject.create<Recommend>()

    var page = 0

    /** The running name lookup; a newer name drops it. */
    var bookNameDisposable: ConsumerSingleObserver<*>? = null

    init {
        // Example: typing a, ab and abc within one second sends only abc, the latest value at the
        // tick. The subscription lives until onCleared.
        disposables.add(
            keywordSubject
                .sample(1000, TimeUnit.MILLISECONDS)
                .filter(SearchBookNameNotBlank)
                .doOnNext(SearchBookNameObserver(this))
                .subscribe()
        )
    }

    override fun onCleared() {
        disposables.clear()
    }
}
