/*
 * Keeps a list of books and tracks which book ids are on the bookshelf. On creation it sends the
 * books' ids to getBookBatchShelf and streams the shelf's book ids into selectedIdsSubject.
 * addToLibrary adds one book and signals limitReachedSubject on one failure code. Every
 * subscription goes into one CompositeDisposable, which onCleared disposes.
 */
package app.framework.common.ui.library

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import api.BookApi

import app.framework.common.injection.RepositoryProvider

import com.elritix.data.BookDataRepository
import com.elritix.data.BookShelfDataRepository

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import app.model.Book

import rx.RxSchedulers

class RecommendDialogViewModel constructor(
    books: MutableList<Book>,
    repository: BookDataRepository
) : ViewModel() {
    private val repository: BookApi = repository
    internal val books: MutableList<Book>
    private val disposables = CompositeDisposable()
    /**
     * Source for both the bookshelf read and the add, created in init from RepositoryProvider.
     */
    private val dataSource: BookShelfDataRepository

    /**
     * BehaviorSubject replays the latest id list to each new subscriber, so an observer that
     * attaches after the first load still gets it.
     */
    val selectedIdsSubject: io.reactivex.subjects.BehaviorSubject<List<Int>> = io.reactivex.subjects.BehaviorSubject.create()
    /**
     * PublishSubject reaches only observers subscribed when it emits; earlier signals are not
     * replayed.
     */
    val limitReachedSubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Two subscriptions start here. The first stops at filter for an empty book list, so
     * getBookBatchShelf is never called with zero ids. The second maps every bookshelf emission to
     * its book ids.
     */
    init {
        this.books = books
        this.dataSource = RepositoryProvider.createFeedRepository()

        // 保存书籍
        disposables.add(
            Single.create<List<Book>> { emitter -> emitter.onSuccess(this.books) }
                .filter { it.isNotEmpty() }
                .map { books -> books.map { it.id } }
                .flatMapSingle { this.repository.getBookBatchShelf(it.toIntArray(), true) }
                .subscribe()
        )

        // 加载书架中书籍的 id
        val bookShelfFlowable = dataSource.getBookShelf()
            .subscribeOn(RxSchedulers.io)

        // doOnNext forwards each id list to selectedIdsSubject; subscribeOn above moves the shelf
        // read to RxSchedulers.io.
        disposables.add(
            bookShelfFlowable
                .map { list -> list.map { it.bookId } }
                .doOnNext { ids -> selectedIdsSubject.onNext(ids) }
                .subscribe()
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Runs the add on RxSchedulers.io. When the error's code is -3, true is pushed to
     * limitReachedSubject, reaching only observers present at that moment.
     */
    fun addToLibrary(bookId: Int) {
        val disposable = dataSource.addToDefaultLibrary(bookId)
            .subscribeOn(RxSchedulers.io)
            .doOnError {
                if (androidx.concurrent.futures.FailureCodes.codeOf(it, "it", it) == -3) {
                    limitReachedSubject.onNext(true)
                }
            }
            .subscribe()
        disposables.add(disposable)
    }

    @Suppress("UNCHECKED_CAST")
    class Factory(private val books: MutableList<Book>) : ViewModelProvider.Factory {
        /**
         * Builds the view model with the given books and a book repository from
         * RepositoryProvider. Any other requested class throws ClassCastException.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(RecommendDialogViewModel::class.java)) {
                return RecommendDialogViewModel(
                    books = books,
                    repository = RepositoryProvider.createBookRepository()
                ) as T
            } else {
                throw ClassCastException("not ActionTypeSixViewModel class")
            }
        }
    }
}
