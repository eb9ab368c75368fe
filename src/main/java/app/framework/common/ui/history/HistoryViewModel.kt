/*
 * Loads reading history for the history screen and publishes it on historySubject, while
 * editModeSubject carries edit-mode on and off events. Loading starts in init, and because
 * historySubject is a BehaviorSubject a late subscriber still receives the latest list. Every
 * subscription goes into disposables, which onCleared clears.
 */
package app.framework.common.ui.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BookDataRepository
import models.BookWithReadLog
import app.model.BookExtension
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class HistoryViewModel(val repository: BookDataRepository) : ViewModel() {

    val disposables = CompositeDisposable()
    val historySubject = BehaviorSubject.create<List<BookWithReadLog>>()
    val editModeSubject = PublishSubject.create<Boolean>()!!

    init {
        requestHistory()
    }

    override fun onCleared() {
        disposables.clear()
    }


    fun requestHistory() {
        disposables.add(
            repository.getBookHistorys()
                .observeOn(Schedulers.io())
                .map { rows -> (rows as List<BookExtension>).map { repository.getBook(it.bookId).blockingGet() } }
                .doOnNext {
                    // The repository reads only the current user's history.
                    historySubject.onNext(it)
                }
                .subscribe({}, {})
        )
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts a supertype of HistoryViewModel; any other class
            // throws.
            if (modelClass.isAssignableFrom(HistoryViewModel::class.java)) {
                return HistoryViewModel(RepositoryProvider.createBookRepository()) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
