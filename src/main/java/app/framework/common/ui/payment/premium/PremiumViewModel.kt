/*
 * Fetches premium details from the data repository and publishes each outcome as a Resource on
 * resultSubject. An empty list becomes EmptyState, a non-empty one Success, and a failure an Error
 * resource. Each subscription is added to disposables, so callers can cancel pending requests by
 * clearing it. Init starts a first request with id 0.
 */
package app.framework.common.ui.payment.premium

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.DataRepository
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import app.model.PremiumDetail
import resource.Resource
import resource.ResourceState

class PremiumViewModel(
    private val userDataRepository: UserDataRepository,
    private val dataRepository: DataRepository
) : ViewModel() {

    val disposables = CompositeDisposable()
    val resultSubject = PublishSubject.create<Resource<List<PremiumDetail>>>()

    init {
        disposables.clear()
        requestPremiumList(0)
    }

    public override fun onCleared() {
        disposables.clear()
    }

    fun requestPremiumList(premiumId: Int) {
        (dataRepository
            .fetchBookTags(premiumId) as io.reactivex.Single<List<PremiumDetail>>)
            .map { if (it.isEmpty()) Resource<List<PremiumDetail>>(ResourceState.EmptyState, null) else Resource(ResourceState.Success, it) }
            .onErrorReturn { Resource(ResourceState.Error(it)) }
            .doOnSuccess { resultSubject.onNext(it) }
            .subscribe()
            .also { disposables.add(it) }
    }

    /**
     * Builds the view model with repositories from RepositoryProvider and throws for any class it
     * cannot produce.
     */
    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(PremiumViewModel::class.java)) {
                return PremiumViewModel(
                    RepositoryProvider.createUserRepository(),
                    RepositoryProvider.createCacheRepository()
                ) as T
            }
            throw IllegalArgumentException("No such ViewModel.")
        }
    }
}
