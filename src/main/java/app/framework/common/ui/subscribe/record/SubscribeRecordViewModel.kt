/*
 * Loads pages of CostBook records from the cache repository and publishes each request as a
 * Resource on a BehaviorSubject: first Loading, then Success or Error. The first page (offset 0)
 * is requested during construction. Because the subject keeps its latest value, a subscriber that
 * arrives later still receives it. Failures become Error resources instead of terminating the
 * subject, so one stream serves every later request.
 */
package app.framework.common.ui.subscribe.record

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.DataRepository
import io.reactivex.Observable
import app.model.CostBook
import api.ChapterApi
import resource.Resource
import resource.ResourceState

@Suppress("UNCHECKED_CAST")
class SubscribeRecordViewModel(
        repository: DataRepository
) : ViewModel() {

    /**
     * Builds the view model from RepositoryProvider.createCacheRepository(). Any other requested
     * class throws IllegalArgumentException.
     */
    class Factory() : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(SubscribeRecordViewModel::class.java)) {
                return SubscribeRecordViewModel(RepositoryProvider.createCacheRepository()) as T
            }
            throw IllegalArgumentException("No such ViewModel.")
        }
    }

    /**
     * Keeps the DataRepository typed as ChapterApi, which supplies fetchChapterList.
     */
    private val repository: ChapterApi = repository

    val disposables = io.reactivex.disposables.CompositeDisposable()

    private val resultSubject = io.reactivex.subjects.BehaviorSubject.create<Resource<List<CostBook>>>()

    val result: Observable<Resource<List<CostBook>>>
        get() = resultSubject.hide()

    init {
        requestCostBook(0)
    }

    /**
     * Callers pass 0 to refresh or the current item count to load more. The value reaches
     * fetchChapterList unchanged.
     */
    fun requestCostBook(page: Int) {

        val resource = Resource<List<CostBook>>(ResourceState.Loading, null)
        resultSubject.onNext(resource)

        val disposable = repository.fetchChapterList(page)
                .map { Resource(ResourceState.Success, it) }
                .onErrorReturn { Resource(ResourceState.Error(0, it.message), null) }
                .doOnSuccess { result ->
                    resultSubject.onNext(result)
                }
                .subscribe()
        disposables.add(disposable)
    }

    override fun onCleared() {
    }
}
