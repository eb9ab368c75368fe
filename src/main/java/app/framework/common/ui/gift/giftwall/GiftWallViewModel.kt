/*
 * Loads a book's reward list from the repository and publishes the results through two
 * BehaviorSubjects: one carries the page state (EMPTY, COMPLETE, ERROR) and the other carries the
 * non-empty reward lists. Construction requests offset 0 straight away. Later calls made without
 * an argument move the stored offset forward by 15. Subscriptions are collected in a
 * CompositeDisposable, which is disposed in onCleared.
 */
package app.framework.common.ui.gift.giftwall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.payment.log.PageState

import com.elritix.data.BookDataRepository

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import app.model.BookRewardItem

class GiftWallViewModel(
    private val bookId: Int,
    private val repository: BookDataRepository
) : ViewModel() {

    private val disposables = CompositeDisposable()

    val pageState = io.reactivex.subjects.BehaviorSubject.create<PageState>()

    val rewardList = io.reactivex.subjects.BehaviorSubject.create<List<BookRewardItem>>()

    init {
        requestBookRewardList(0)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    private var offset = 0

    /**
     * The default reads the stored offset, so a call with 0 followed by two default calls requests
     * 0, then 15, then 30. Each call overwrites offset before it requests.
     */
    fun requestBookRewardList(comparator: Int = offset + 15) {
        offset = comparator
        repository.getBookRewardList(bookId,comparator)
            .filter {
                if (it.isEmpty()) {
                    pageState.onNext(PageState.EMPTY)
                } else {
                    pageState.onNext(PageState.COMPLETE)
                }
                // An empty page sets EMPTY and is dropped, so rewardList keeps its previous value.
                it.isNotEmpty()
            }
            .subscribe({
                rewardList.onNext(it)
            }, {
                pageState.onNext(PageState.ERROR)
            }).addTo(disposables)
    }

    class Factory(private val bookId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(GiftWallViewModel::class.java)) {
                return GiftWallViewModel(bookId, RepositoryProvider.createBookRepository()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
