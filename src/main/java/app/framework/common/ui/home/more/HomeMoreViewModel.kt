/*
 * Loads the "more" recommendation list for one id and publishes each outcome on resultSubject as a
 * Resource. Construction starts the first request, and every later call adds another request.
 * Failures are turned into error Resources, so the subject itself never terminates.
 */
package app.framework.common.ui.home.more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.RecommendDataRepository
import app.model.StoreRecommend
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import resource.Resource
import resource.ResourceState

class HomeMoreViewModel(
    private val repository: RecommendDataRepository,
    private val id: String,
) : ViewModel() {
    private val disposables = CompositeDisposable()
    /**
     * Holds only the latest result; new subscribers get it immediately.
     */
    val resultSubject = BehaviorSubject.create<Resource<StoreRecommend>>()

    init {
        requestMoreList()
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun requestMoreList() {
        // The second argument is always null here. Overlapping calls both emit, and whichever
        // finishes last becomes the current value.
        val subscribe = repository.getBookStoreMore(id, null)
            .map<Resource<StoreRecommend>> { Resource(ResourceState.Success, it) }
            .onErrorReturn { Resource.error(it) }
            .doOnSuccess { resultSubject.onNext(it) }
            .subscribe()
        disposables.add(subscribe)
    }

    /**
     * Supports only HomeMoreViewModel; any other class throws. The id is passed through unchanged.
     */
    class Factory(private val id: String) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(HomeMoreViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return HomeMoreViewModel(
                        RepositoryProvider.createRecommendDataRepository(),
                        id
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
