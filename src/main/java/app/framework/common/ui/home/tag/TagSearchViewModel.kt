/*
 * Holds the search state for one tag and source, and exposes results through Rx subjects.
 * Construction starts the first results request and a separate filter request. requestSearchResult
 * emits Loading when page is 0, maps the response to Empty, Complete or Success, and stores the
 * next page number. Callers change page, categoryFilter or sortFilter before calling it again, and
 * the load-more listener reads the same fields. Every subscription is held in one
 * CompositeDisposable that onCleared disposes.
 */
package app.framework.common.ui.home.tag

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import api2.ApiService
import app.model.Pagination
import api2.SearchRepository
import app.model.Book
import app.model.SearchFilter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import resource.Resource
import resource.ResourceState

class TagSearchViewModel(
        repository: ApiService,
        val tag: String,
        val from: String?,
) : ViewModel() {

    /**
     * The ApiService argument is stored typed as SearchRepository, which compiles only because
     * ApiService is a subtype of it.
     */
    val repository: SearchRepository = repository
    var page = 0
    var categoryFilter: Pair<Int, String>? = null
    var sortFilter: Pair<Int, String>? = null
    val disposables = CompositeDisposable()
    /**
     * PublishSubject does not replay, so an observer that subscribes after a result is emitted
     * misses that result.
     */
    public val searchResults = PublishSubject.create<Resource<Pagination<Book>>>()
    public val loadMoreResults = PublishSubject.create<Resource<Pagination<Book>>>()
    val filterResults = PublishSubject.create<Resource<SearchFilter>>()

    override fun onCleared() = disposables.dispose()

    init {
        // Runs during construction, so the Loading emission here reaches no observer that
        // subscribes later.
        requestSearchResult()
        val single = repository.searchBookWithDirectForm(page, true, tag, null, from).subscribeOn(Schedulers.io())
        disposables.add(
                single.map<Resource<SearchFilter>>
                { Resource(ResourceState.Success, it) }.onErrorReturn
                { Resource(ResourceState.Empty, null) }
                        .subscribe
                        { a -> filterResults.onNext(a) })
    }

    fun requestSearchResult() {
        if (page == 0)
            searchResults.onNext(Resource(ResourceState.Loading, null))

        val single = repository.uploadReadingRecord(
                q = "",
                page = page,
                sort = null,
                source = from,
                searchTag = true,
                categoryId = tag,
                bookLength = categoryFilter?.first,
                orderBy = sortFilter?.first
        ).subscribeOn(Schedulers.io())
        disposables.add(
                single.map<Resource<Pagination<Book>>> {
                    // total 0 is checked first and gives Empty even when next is negative.
                    // Otherwise next -1 gives Complete, and a null or non-negative next gives
                    // Success.
                    if (it.total == 0) Resource(ResourceState.Empty, null) else {
                        if ((it.next ?: 0) < 0)
                            Resource(ResourceState.Complete, null)
                        else
                            Resource(ResourceState.Success, it)
                    }
                }
                        .onErrorReturn {
                            // A failed request is reported as Empty, the same as a search with no
                            // hits.
                            return@onErrorReturn Resource(ResourceState.Empty, null)
                        }
                        .subscribe({
                            searchResults.onNext(it)
                            // Empty and Complete carry no data, so page resets to 0. A Success
                            // with next 2 sets page to 2, and one with no next sets it to 0.
                            page = it.data?.next ?: 0
                        })
        )
    }

    class Factory(private val tag: String, private val source: String?) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Builds the view model with a fresh search repository and the given tag and source.
            // Any other requested class throws IllegalArgumentException.
            if (modelClass.isAssignableFrom(TagSearchViewModel::class.java)) {
                return TagSearchViewModel(RepositoryProvider.createSearchRepository(), tag, source) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
