/*
 * Loads the author's other books once, as soon as the view model is built, and publishes the
 * outcome as a Resource on a BehaviorSubject, so an observer that subscribes later still gets the
 * latest state. The repository result is mapped to EmptyState or Success. An error is turned into
 * a Resource by RetryFunction(3). The subscription is kept in a CompositeDisposable that is
 * cleared in onCleared. The nested factory supplies a repository from RepositoryProvider.
 */
package app.framework.common.ui.reader_group.sameauthor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.RetryFunction
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BookDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import app.model.Book
import resource.Resource
import resource.ResourceState

class SameAuthorViewModel(
    repository: BookDataRepository,
    val bookId: Int,
    val authorId: Int
) : ViewModel() {
    val repository: BookDataRepository = repository
    val disposables = CompositeDisposable()
    val booksSubject = BehaviorSubject.create<Resource<List<Book>>>()

    init {
        getOtherBooks()
    }

    public override fun onCleared() {
        // Clearing drops the pending request, so no result is pushed to booksSubject after the
        // owner is gone.
        disposables.clear()
    }

    fun getOtherBooks() {
        val disposable = repository.getSameAuthorBooks(bookId, authorId)
            .map<Resource<List<Book>>> {
                // An empty list becomes EmptyState with null data, so observers never receive a
                // Success that holds no books.
                if (it.isEmpty()) {
                    Resource(ResourceState.EmptyState, null)
                } else {
                    Resource(ResourceState.Success, it)
                }
            }
            .onErrorReturn { @Suppress("UNCHECKED_CAST") (RetryFunction(3).apply(it) as Resource<List<Book>>) }
            .doOnSuccess { books ->
                booksSubject.onNext(books)
            }
            .subscribe()
        disposables.add(disposable)
    }

    class SameAuthorViewModelFactory(
        val bookId: Int,
        val authorId: Int) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(SameAuthorViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return SameAuthorViewModel(
                    RepositoryProvider.createBookRepository(),
                    bookId,
                    authorId) as T
            }
            // The factory builds only SameAuthorViewModel; asking it for any other class fails
            // here.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
