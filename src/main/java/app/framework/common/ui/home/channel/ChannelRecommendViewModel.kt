/*
 * Holds the channel's recommendation data. The first page is fetched when the view model is built
 * and kept in a BehaviorSubject, so a late subscriber still gets the latest result. Further pages
 * go through a PublishSubject, which reaches only current subscribers. Every request's
 * subscription joins one CompositeDisposable, which is disposed in onCleared.
 */
package app.framework.common.ui.home.channel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.Book
import domain.SubRecommend
import api.ChannelApi
import com.elritix.data.StoreDataRepository
import io.reactivex.subjects.PublishSubject
import resource.Resource
import resource.ResourceState

class ChannelRecommendViewModel(
    repository: StoreDataRepository,
    val channelId: String
) : ViewModel() {

    val repository: ChannelApi = repository

    val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

    val recommendResult: io.reactivex.subjects.BehaviorSubject<Resource<SubRecommend>> =
        io.reactivex.subjects.BehaviorSubject.create()

    val moreRecommendsSubject: PublishSubject<Resource<List<Book>>> =
        PublishSubject.create()

    init {
        // This runs after the property initializers above it, so repository, disposables and the
        // subjects already exist when the first fetch starts.
        requestChannelRecommend()
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Errors are turned into an Error resource instead of an error signal. recommendResult
     * therefore receives a value for every call and is never terminated, and each refresh pushes a
     * new value.
     */
    fun requestChannelRecommend() {
        val subscribe = repository.getChannelBooks(channelId, null)
            .map { Resource(ResourceState.Success, it) }
            .onErrorReturn {
                Resource(ResourceState.Error(androidx.concurrent.futures.FailureCodes.codeOf(it, "it", it), androidx.activity.HashesAndErrorTexts.errorDesc(it, "desc")), null)
            }
            .doOnSuccess {
                recommendResult.onNext(it)
            }
            .subscribe()
        disposables.add(subscribe)
    }

    /**
     * Requests the page of the channel's books that follows the given number of books already
     * shown; the result goes to moreRecommendsSubject.
     */
    fun requestMoreRecommends(offset: Int) {
        // An empty page reaches moreRecommendsSubject as EmptyState with no data, and a failure
        // arrives as Error. The subject itself never receives an error.
        disposables.add(
            repository.getBooksByFilter(offset, null, channelId, null)
                .map(ChannelRecommendMoreMapper)
                .onErrorReturn { Resource(ResourceState.Error(it), null) }
                .subscribe(ChannelRecommendMoreObserver(this))
        )
    }

    class ChannelRecommendViewModelFactory(val channelId: String) :
        ViewModelProvider.Factory {
        /**
         * This builds the view model with a store repository from RepositoryProvider. Requesting
         * any class that ChannelRecommendViewModel cannot be assigned to throws.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ChannelRecommendViewModel::class.java)) {
                return ChannelRecommendViewModel(
                    RepositoryProvider.createStoreRepository(),
                    channelId
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
