/*
 * Loads the reward ranking for one book and publishes it as a Resource through a BehaviorSubject,
 * so an observer that subscribes late still gets the last state. The request starts in init, as
 * soon as the Factory builds the view model. Its subscription sits in a CompositeDisposable that
 * onCleared disposes. Each result is emitted as Success with the list, Empty for an empty list, or
 * Error.
 */
package app.framework.common.ui.bookdetail.topfans

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.BookApi
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BookDataRepository
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import model.FanRankList
import app.model.BookRewardItem
import resource.Resource
import resource.ResourceState

class TopFansViewModel(val bookId: Int, repository: BookDataRepository) : ViewModel() {
    /**
     * The repository passed in is kept only under the BookApi type, and getBookRewardRanking is
     * the only call made on it.
     */
    private val repository: BookApi = repository
    private val disposables = CompositeDisposable()

    /**
     * Holds no value until the first request completes, since no loading state is emitted before
     * the call.
     */
    val bookRewardSubject = io.reactivex.subjects.BehaviorSubject.create<Resource<List<BookRewardItem>>>()

    init {
        requestBookRewardList()
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * May be called again to refresh. Each call adds another subscription and emits into the same
     * subject, so overlapping calls publish in whichever order they finish.
     */
    fun requestBookRewardList() {
        disposables.add(
            (repository.getBookRewardRanking(bookId) as Single<FanRankList>)
                .doOnSuccess {
                    // An empty rewards list emits Empty with null data, not Success with an empty
                    // list.
                    if (it.rewards.isEmpty()) {
                        bookRewardSubject.onNext(Resource(ResourceState.Empty, null))
                    } else {
                        bookRewardSubject.onNext(Resource(ResourceState.Success, it.rewards))
                    }
                }
                .doOnError {
                    // error code and description are read from the throwable
                    bookRewardSubject.onNext(
                        Resource(
                            ResourceState.Error(
                                androidx.concurrent.futures.FailureCodes.codeOf(it, "it", it),
                                androidx.activity.HashesAndErrorTexts.errorDesc(it, "desc")
                            ),
                            null
                        )
                    )
                }.subscribe()
        )
    }

    /**
     * Needed because the view model takes a bookId that the default factory cannot supply. A
     * request for any other class throws.
     */
    class Factory(private val bookId: Int) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(TopFansViewModel::class.java)) {
                // The unchecked cast is covered by the isAssignableFrom check above.
                return TopFansViewModel(bookId, RepositoryProvider.createBookRepository()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}
