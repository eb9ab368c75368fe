/*
 * Prepares the state for one ActionDetail. On creation, it sends the ids of the detail's books to
 * a batch shelf request on the book API. It also keeps bookIdsSubject in step with the local
 * bookshelf. addToLibrary writes to the local repository and reports the already-added case
 * through alreadyAddedSubject. Every subscription is added to one CompositeDisposable, which
 * onCleared clears. The nested factory builds instances with their detail.
 */
package app.framework.common.view.actiondialog.viewmodel

import model.ActionDetail
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.BookApi
import app.framework.common.injection.RepositoryProvider
import com.elritix.common.exception.ApiException
import com.elritix.data.BookDataRepository
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import app.model.Book
import app.model.BookShelf

class ActionTypeSixViewModel internal constructor(
    repository: BookDataRepository,
    internal val detail: ActionDetail
) : ViewModel() {

    /**
     * The constructor's BookDataRepository is kept under its BookApi type, and only
     * getBookBatchShelf is called on it.
     */
    private val repository: BookApi = repository

    private val disposables = CompositeDisposable()

    private val localRepository = RepositoryProvider.createFeedRepository()

    /**
     * A BehaviorSubject replays the latest shelf id list to observers that subscribe after it was
     * emitted.
     */
    val bookIdsSubject: BehaviorSubject<List<Int>> = BehaviorSubject.create()

    val alreadyAddedSubject: PublishSubject<Boolean> = PublishSubject.create()

    init {

        // filter turns the Single into a Maybe, so a detail with no books makes no shelf request.
        // Otherwise, books with ids 4 and 9 become one call with [4, 9].
        disposables.add(
            Single.create { emitter: SingleEmitter<List<Book>> ->
                emitter.onSuccess(detail.books.map { it.copy(title = it.title ?: it.name ?: "") })
            }.filter { it.isNotEmpty() }
                .map { it.map { b: Book -> b.id } }
                .flatMapSingle {
                    this.repository.getBookBatchShelf(it.toIntArray(), true)
                }.subscribe()
        )

        disposables.add(
            localRepository.getBookShelf().subscribe(
                { t: List<BookShelf> ->
                    bookIdsSubject.onNext(t.map { it.bookId })
                },
                { t: Throwable -> t.printStackTrace() }
            )
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun addToLibrary(bookId: Int) {
        disposables.add(
            localRepository.addToDefaultLibrary(bookId)
                .subscribeOn(Schedulers.io())
                .doOnError {
                    // -3: the book is already in the library
                    if (it is ApiException && it.code == -3) {
                        // Only an ApiException with code -3 emits here; any other error puts
                        // nothing on this subject.
                        alreadyAddedSubject.onNext(true)
                    }
                }
                .subscribe()
        )
    }

    internal class ViewModelFactory(private val detail: ActionDetail) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return if (modelClass.isAssignableFrom(ActionTypeSixViewModel::class.java)) {
                // Any other requested class fails with ClassCastException instead of yielding an
                // instance.
                ActionTypeSixViewModel(
                    RepositoryProvider.createBookRepository(), detail
                ) as T
            } else {
                throw ClassCastException("not ActionTypeSixViewModel class")
            }
        }
    }
}
