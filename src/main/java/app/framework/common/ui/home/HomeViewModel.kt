/*
 * Loads the store recommendations for one category's home screen and pages extra recommended
 * books. Results are published as Resource values on two subjects that the UI observes.
 * Construction starts the first home-data request. Every subscription goes into one
 * CompositeDisposable, which onCleared disposes. homeDataSubject replays its latest value to new
 * observers, while recommendSubject delivers only the results emitted after an observer
 * subscribes.
 */
package app.framework.common.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.ChannelApi
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.StoreDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import app.model.Book
import app.model.StoreRecommend
import resource.Resource
import resource.ResourceState

class HomeViewModel(private val categoryId: Int, repository: StoreDataRepository) :
    ViewModel() {

    private val repository: ChannelApi = repository

    private val disposables = CompositeDisposable()
    private val userRepository = RepositoryProvider.createUserRepository()

    val homeDataSubject = io.reactivex.subjects.BehaviorSubject.create<Resource<List<StoreRecommend>>>()
    val recommendSubject = PublishSubject.create<Resource<List<Book>>>()

    init {
        requestHomeData(false)
    }

    public override fun onCleared() {
        disposables.dispose()
    }

    fun requestHomeData(refresh: Boolean) {
        // Set when any mapped result, success or error, arrives. The EmptyState fallback on
        // completion therefore fires only when the source completed without emitting items.
        var received = false
        // Whatever InitialHomeDataPublisher(refresh) supplies is emitted first. Because it comes
        // after the flag step, it does not set received, but it is still forwarded to
        // homeDataSubject.
        disposables.add(
            repository.observeRecommend(null, refresh, categoryId)
                .map(HomeDataSuccessMapper)
                .onErrorReturn(HomeDataErrorMapper)
                .doOnNext { received = true }
                .startWith(InitialHomeDataPublisher(refresh))
                .doOnNext { homeDataSubject.onNext(it) }
                .doOnComplete { if (!received) homeDataSubject.onNext(Resource(ResourceState.EmptyState, null)) }
                .subscribe()
        )
    }

    /**
     * Requests the page of "you may also like" books that follows the given number of books already
     * shown; the result goes to recommendSubject.
     */
    fun requestMoreRecommends(offset: Int) {
        disposables.add(
            repository.getBooksByFilter(offset, null, "home", null)
                .map(RecommendRequestMapper)
                .onErrorReturn { Resource(ResourceState.Error(it), null) }
                .subscribe(RecommendRequestObserver(this))
        )
    }

    class Factory(private val categoryId: Int) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return if (modelClass.isAssignableFrom(HomeViewModel::class.java)) {
                HomeViewModel(
                    categoryId,
                    RepositoryProvider.createStoreRepository()
                ) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }

    }

}
