/*
 * Holds a book's catalog state as RxJava subjects the UI subscribes to: the user, the book, its
 * chapter list, the ids of locally cached chapters, and error messages. Construction starts the
 * user, book and cached-id streams at once. Every subscription goes into one CompositeDisposable
 * that onCleared disposes. The catalog load is chained after the book, so each book result starts
 * a catalog fetch, and catalog failures go to messageSubject as error Resources.
 */
package app.framework.common.ui.bookdetail.index

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.Book
import app.model.Chapter
import app.model.SubscribeIds
import app.model.UserInfo
import com.elritix.data.BookDataRepository
import com.elritix.data.UserDataRepository
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.BehaviorSubject
import resource.Resource
import resource.ResourceState

class CatalogViewModel(
    private val bookId: Int,
    private val userRepository: UserDataRepository,
    private val bookRepository: BookDataRepository,
) : ViewModel() {

    private val disposables: io.reactivex.disposables.CompositeDisposable
    /**
     * Behavior subjects replay their latest value, so a view that subscribes late still gets
     * current data. messageSubject is a PublishSubject, so an error reaches only the subscribers
     * present at that moment.
     */
    val bookSubject: BehaviorSubject<Book?>
    val catalogSubject: BehaviorSubject<List<Chapter>>
    val cachedChapterIdsSubject: BehaviorSubject<Set<String>>
    val subscriptionIdsSubject: BehaviorSubject<SubscribeIds>
    val userSubject: BehaviorSubject<UserInfo?>
    val messageSubject: PublishSubject<Resource<Boolean?>>

    init {
        bookSubject = BehaviorSubject.create()
        catalogSubject = BehaviorSubject.create()
        cachedChapterIdsSubject = BehaviorSubject.create()
        subscriptionIdsSubject = BehaviorSubject.create()
        userSubject = BehaviorSubject.create()
        disposables = io.reactivex.disposables.CompositeDisposable()
        messageSubject = PublishSubject.create()
        RepositoryProvider.createFeedRepository()
        disposables.add(
            userRepository.observeUser()
                .doOnNext { userSubject.onNext(it) }
                .doOnNext { }
                .subscribe()
        )
        observerBook(false)
        // A failure here ends the stream with an empty set instead of an unhandled error.
        disposables.add(
            bookRepository.getCachedChapterIds(bookId)
                .doOnNext { cachedChapterIdsSubject.onNext(it) }
                .onErrorReturnItem(emptySet())
                .subscribe()
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * refresh goes to getBook and also forces the catalog flag to true. Otherwise the flag is true
     * only when the book's chapterCount differs from the cached count; for example, 120 against
     * 118 gives true. Each call adds new subscriptions alongside the old ones.
     */
    fun observerBook(refresh: Boolean) {
        disposables.add(bookRepository.getBook(bookId, refresh)
            .doOnSuccess { book ->
                bookSubject.onNext(book)
                // This nested subscription joins the same disposables, so onCleared also cancels
                // it.
                disposables.add(bookRepository.getCatalog(
                    bookId,
                    book.chapterCount != bookRepository.getCachedChapterCount(bookId) || refresh
                )
                    .doOnSuccess { catalogSubject.onNext(it) }
                    .doOnError {
                        messageSubject.onNext(
                            Resource(
                                ResourceState.Error(
                                    androidx.concurrent.futures.FailureCodes.codeOf(it, "it", it),
                                    androidx.activity.HashesAndErrorTexts.errorDesc(it, "desc")
                                ),
                                null
                            )
                        )
                    }
                    .subscribe()
                )
            }
            .subscribe()
        )
    }

    /**
     * Builds the view model with repositories from RepositoryProvider. Any other requested class
     * throws IllegalArgumentException.
     */
    class CatalogViewModelFactory(private val bookId: Int) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(CatalogViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return CatalogViewModel(
                    bookId,
                    RepositoryProvider.createUserRepository(),
                    RepositoryProvider.createBookRepository()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
