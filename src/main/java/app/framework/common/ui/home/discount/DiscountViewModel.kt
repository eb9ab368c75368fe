/*
 * Loads one category's discount listings page by page from StoreDataRepository and publishes them
 * through two BehaviorSubjects: pageSubject for the first or refreshed page, and morePageSubject
 * for appended pages. Both request paths turn a failure into an Error Resource with null data
 * instead of ending the stream. Each then stores the returned nextPage in currentPage, which the
 * next request reads. Subscriptions go into disposables and are cleared in onCleared.
 */
package app.framework.common.ui.home.discount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.StoreDataRepository
import io.reactivex.disposables.CompositeDisposable
import app.model.StoreRecommend
import resource.Resource
import resource.ResourceState

class DiscountViewModel(private val categoryId: Int, private val repository: StoreDataRepository) :
    ViewModel() {

    val disposables = CompositeDisposable()
    /**
     * A BehaviorSubject replays its latest Resource to each new subscriber, so a view that
     * subscribes after the init request still receives the first page.
     */
    val pageSubject = io.reactivex.subjects.BehaviorSubject.create<Resource<StoreRecommend>>()
    val morePageSubject = io.reactivex.subjects.BehaviorSubject.create<Resource<StoreRecommend>>()
    var currentPage = 0

    /**
     * Loading starts as soon as the factory builds the view model, with currentPage still 0.
     */
    init {
        requestDiscountList()
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun requestDiscountList() {
        val subscribe = repository.getBookCount(currentPage, categoryId)
            .map { Resource(ResourceState.Success, it) }
            .onErrorReturn {
                Resource(ResourceState.Error(androidx.concurrent.futures.FailureCodes.codeOf(it, "it", it), androidx.activity.HashesAndErrorTexts.errorDesc(it, "desc")), null)
            }
            .doOnSuccess {
                // A missing nextPage or a failed load sets currentPage to 0, so the next request
                // starts again from the first page.
                currentPage = it.data?.nextPage ?: 0
                pageSubject.onNext(it)
            }.subscribe()
        disposables.add(subscribe)
    }

    /** Reloads from the first page. */
    fun refresh() {
        currentPage = 0
        requestDiscountList()
    }

    /**
     * Requests the next page from currentPage; the result goes to morePageSubject.
     */
    fun requestMoreDiscountList() {
        disposables.add(
            repository.getBookCount(currentPage, categoryId)
                .map { Resource(ResourceState.Success, it) }
                .onErrorReturn {
                    Resource(ResourceState.Error(androidx.concurrent.futures.FailureCodes.codeOf(it, "it", it), androidx.activity.HashesAndErrorTexts.errorDesc(it, "desc")), null)
                }
                .doOnSuccess {
                    // Unlike the first-page path, a null nextPage or an error leaves currentPage
                    // unchanged, so a failed load-more asks for the same page again.
                    currentPage = it.data?.nextPage ?: currentPage
                    morePageSubject.onNext(it)
                }.subscribe()
        )
    }

    /**
     * Factory for ViewModels
     */
    class Factory(private val categoryId: Int) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any requested class that DiscountViewModel is assignable to gets a new
            // DiscountViewModel for this categoryId.
            if (modelClass.isAssignableFrom(DiscountViewModel::class.java))
                return DiscountViewModel(categoryId, RepositoryProvider.createStoreRepository()) as T
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
