/*
 * Loads three data sets for the search-hint screen and exposes each one through a BehaviorSubject,
 * so a late subscriber still gets the latest value. History comes from getBookmarks(5), hot words
 * from searchHotWordNew(), and recommendations from the first group that searchHotBook() returns.
 * Each call to refresh adds three subscriptions to the shared CompositeDisposable, and onCleared
 * disposes them all. A failed load is only printed, so its subject keeps its previous value or
 * stays empty.
 */
package app.framework.common.ui.search.hint

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.RecommendDataRepository
import com.elritix.data.search.SearchDataRepository
import api2.ApiService
import com.elritix.data.search.network.model.SearchHotBookData
import com.elritix.data.search.network.model.SearchHotBookModel
import ic.BookItem
import ic.BookList
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

internal class SearchHintViewModel(searchRepository: SearchDataRepository, recommendRepository: RecommendDataRepository) : ViewModel() {

    /**
     * The search repository is kept as its ApiService type, and recommendRepository is not stored.
     */
    val repository: ApiService = searchRepository

    private val disposables: CompositeDisposable = CompositeDisposable()

    val historySubject = io.reactivex.subjects.BehaviorSubject.create<List<String>>()

    val hotSubject = io.reactivex.subjects.BehaviorSubject.create<List<String>>()

    val recommendSubject = io.reactivex.subjects.BehaviorSubject.create<BookList>()

    init {
        // Loading starts as soon as the Factory builds the model, before any view subscribes.
        refresh()
    }


    override fun onCleared() {
        disposables.dispose()
    }

    fun refresh() {
        disposables.add(
            repository.getBookmarks(5)
                .toObservable()
                .subscribe({
                    historySubject.onNext(it)
                }, { it.printStackTrace() })
        )

        disposables.add(
            repository.searchHotWordNew().subscribe(
                {
                    // The hot-word result is cast to List<String> unchecked, so a mismatched
                    // element type only fails later, when a subscriber reads it.
                    @Suppress("UNCHECKED_CAST")
                    hotSubject.onNext(it as List<String>)
                },
                { it.printStackTrace() }
            )
        )

        disposables.add(
            @Suppress("UNCHECKED_CAST")
            (repository.searchHotBook() as Single<SearchHotBookModel>)
                .toObservable()
                .subscribe({
                    // The screen shows the first hot-book group.
                    val group = it.data.firstOrNull() ?: SearchHotBookData("", "", emptyList())
                    // If data is empty, an empty-titled BookList with no books is emitted. Each
                    // book's name, categoryName, cover, score and id are mapped into a BookItem,
                    // with 0 as the list's first argument.
                    recommendSubject.onNext(BookList(0, group.title, group.books.map { b -> BookItem(b.name, b.categoryName, b.cover, b.score, b.id) }))
                }, { it.printStackTrace() })
        )

    }

    @Suppress("UNCHECKED_CAST")
    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
            modelClass.isAssignableFrom(SearchHintViewModel::class.java) -> {
                // The same ViewModelProvider.Factory pattern builds both repositories from
                // RepositoryProvider for each new model.
                SearchHintViewModel(RepositoryProvider.createSearchRepository(), RepositoryProvider.createRecommendDataRepository()) as T
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}
