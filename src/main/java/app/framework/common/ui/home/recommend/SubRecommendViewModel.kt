/*
 * Loads the SubRecommend for one recommend id through the store repository and publishes the
 * outcome into a BehaviorSubject. The first request starts in init, and later calls reload it.
 * Each request is tracked so onCleared can cancel anything still running.
 */
package app.framework.common.ui.home.recommend

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.StoreDataRepository
import domain.SubRecommend
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import api.ChannelApi
import resource.Resource
import resource.ResourceState

class SubRecommendViewModel(
    val recommendId: Int,
    storeRepository: StoreDataRepository
) : ViewModel() {

    class Factory(private val recommendId: Int) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Accepts SubRecommendViewModel or any supertype of it; other classes throw.
            if (modelClass.isAssignableFrom(SubRecommendViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return SubRecommendViewModel(
                    recommendId,
                    RepositoryProvider.createStoreRepository()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    private val repository: ChannelApi = storeRepository

    private val disposables = CompositeDisposable()

    val recommendSubject = BehaviorSubject.create<Resource<SubRecommend>>()

    init {
        requestSubRecommend()
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun requestSubRecommend() {
        // Errors become an Error resource with code 0 and the message, or an empty string if there
        // is none. The subject therefore never terminates and keeps working for retries. Only
        // Success or Error are emitted here.
        val subscribe = repository.getCategoryBooks(recommendId, null)
            .map { Resource(ResourceState.Success, it) }
            .onErrorReturn {
                Resource<SubRecommend>(ResourceState.Error(0, it.message ?: ""), null)
            }
            .doOnSuccess { recommendSubject.onNext(it) }
            .subscribe()
        disposables.add(subscribe)
    }
}
