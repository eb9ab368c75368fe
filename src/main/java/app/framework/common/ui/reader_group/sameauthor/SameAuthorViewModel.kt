package app.framework.common.ui.reader_group.sameauthor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.RetryFunction
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.search.SearchRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.a_2
import app.model.Book
import repository.SearchDataSource
import resource.Resource
import resource.ResourceState

/**
 * Loads the other books by the same author as soon as it is created, and publishes each result on
 * booksSubject.
 */
class SameAuthorViewModel(
    repository: SearchRepository,
    val bookId: Int,
    val authorId: Int
) : ViewModel() {
    val repository: SearchDataSource = repository
    val disposables = CompositeDisposable()
    /**
     * Observers get a Resource that is EmptyState with null data when the author has no other
     * books, otherwise Success with the list.
     */
    val booksSubject = a_2<Resource<List<Book>>>()

    init {
        // The fetch starts in init, so creating the view model starts a request with no separate
        // call needed.
        getOtherBooks()
    }

    public override fun onCleared() {
        disposables.e()
    }

    fun getOtherBooks() {
        val disposable = repository.getSameAuthorBooks(bookId, authorId)
            .map<Resource<List<Book>>> {
                if (it.isEmpty()) {
                    Resource(ResourceState.EmptyState, null)
                } else {
                    Resource(ResourceState.Success, it)
                }
            }
            .onErrorReturn(RetryFunction(3))
            .doOnSuccess { books ->
                booksSubject.onNext(books)
            }
            .subscribe()
        // The subscription is held here so that onCleared can dispose of it.
        disposables.b(disposable)
    }

    class SameAuthorViewModelFactory(
        val bookId: Int,
        val authorId: Int) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only SameAuthorViewModel or a supertype of it is built here; any other class throws.
            if (modelClass.isAssignableFrom(SameAuthorViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return SameAuthorViewModel(
                    RepositoryProvider.createSearchRepository(),
                    bookId,
                    authorId) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
