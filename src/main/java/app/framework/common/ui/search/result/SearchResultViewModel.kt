/*
 * Holds search screen state and runs the searches. Each typed keyword is trimmed, sampled and
 * looked up by book name, while a full search emits a loading state and then a success or failure
 * on resultsSubject. A search_hint recommendation is kept in loadStateSubject. Filters and page
 * are plain mutable fields read by every search request, including the load-more listener, so they
 * must be set before a search starts. Requests are collected in disposables and cancelled together
 * in onCleared.
 */
package app.framework.common.ui.search.result

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.injection.RepositoryProvider

import com.elritix.data.RecommendDataRepository
import com.elritix.data.search.SearchDataRepository

import app.model.Pagination
import app.model.Recommend

import api2.ApiService

import app.model.Book
import app.model.SearchFilter

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import resource.Resource
import resource.ResourceState

import java.util.concurrent.TimeUnit

class SearchResultViewModel(
    searchRepository: SearchDataRepository,
    recommendRepository: RecommendDataRepository,
) : ViewModel() {

    /**
     * Exposed under the ApiService type; the search repository serves the searches made here and
     * by the listeners.
     */
    val repository: ApiService = searchRepository
    val resultsSubject = PublishSubject.create<Resource<Pagination<Book>>>()
    val keywordResultsSubject = PublishSubject.create<Pair<String, List<Book>>>()
    val moreResultsSubject = PublishSubject.create<Resource<Pagination<Book>>>()
    val searchFilterSubject = PublishSubject.create<Resource<SearchFilter>>()
    val disposables = CompositeDisposable()
    val loadStateSubject = BehaviorSubject.create<Recommend>()
    val keywordSubject = PublishSubject.create<String>()
    /**
     * Page sent with each search; searchKeyword resets it to 0, and nothing in this class advances
     * it.
     */
    var page = 0
    /**
     * Optional filters: filterFirst's string is sent as galleryId, and the ints of filterSecond
     * and filterThird are sent as minWords and maxWords; a null filter sends null.
     */
    var filterFirst: Pair<Int, String>? = null
    var filterSecond: Pair<Int, String>? = null
    var filterThird: Pair<Int, String>? = null
    var hintObserver: ConsumerSingleObserver<*>? = null
    var lastKeyword = ""

    init {
        BehaviorSubject.create<Any>()

        // Because loadStateSubject is a BehaviorSubject, it replays the latest search_hint
        // recommendation to views that subscribe later.
        recommendRepository.getRecommendWithCache("search_hint", null, null)
            .doOnNext { loadStateSubject.onNext(it) }
            .subscribe()

        // Typed keywords are sampled once per second before looking up matching book names
        disposables.add(
            keywordSubject.map { it.trim() }
                .sample(1000, TimeUnit.MILLISECONDS)
                .doOnNext { name ->
                    hintObserver?.dispose()
                    // Disposing the previous lookup stops a slow older response from overwriting a
                    // newer one; results are paired with the name they answer, and errors are
                    // ignored.
                    @Suppress("UNCHECKED_CAST")
                    hintObserver = (repository.searchBookByName(name) as Single<Pagination<Book>>).map(SearchBookListMapper)
                        .subscribeWith(
                            ConsumerSingleObserver<List<Book>>(
                                { books -> keywordResultsSubject.onNext(name to books) },
                                {}
                            )
                        )
                }
                .subscribe()
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun searchKeyword(keyword: String) {
        page = 0
        // Loading goes out first. The request handler then sees the raw page before it is wrapped,
        // while an error skips the handler and reaches SearchResultObserver as a failure.
        resultsSubject.onNext(Resource(ResourceState.Loading, null))
        // The keyword is stored only on success (by the request handler, which also fetches a new
        // keyword's filters), so load-more keeps using the last keyword that returned results.
        val disposable =
            repository.searchBook(
                keyword,
                page,
                null,
                select = "7,9,21,25",
                search = true,
                galleryId = filterFirst?.second,
                minWords = filterSecond?.first,
                maxWords = filterThird?.first
            )
                .doOnSuccess { @Suppress("UNCHECKED_CAST") SearchResultRequestHandler(this, keyword)(it as Pagination<Book>) }
                .map { @Suppress("UNCHECKED_CAST") Resource.success(it as Pagination<Book>) }
                .onErrorReturn { Resource.failure(it) }
                .doOnSuccess(SearchResultObserver(this))
                .subscribe()
        disposables.add(disposable)
    }

    /**
     * Builds only SearchResultViewModel, with repositories from RepositoryProvider; a class it
     * cannot be assigned to throws IllegalArgumentException.
     */
    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            when {
                modelClass.isAssignableFrom(SearchResultViewModel::class.java) -> {
                    SearchResultViewModel(
                        RepositoryProvider.createSearchRepository(),
                        RepositoryProvider.createRecommendDataRepository()
                    )
                }

                else -> throw IllegalArgumentException("Unknown ViewModel class")
            } as T
    }
}
