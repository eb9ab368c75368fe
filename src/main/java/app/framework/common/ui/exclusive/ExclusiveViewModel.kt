/*
 * Loads one channel's store data into two subjects. Home rankings go to homeDataSubject, a
 * BehaviorSubject that replays its latest value to late subscribers. Further recommendation pages
 * go to recommendSubject. Each request turns its result or error into a Resource and adds its
 * subscription to one CompositeDisposable. onCleared empties that container, so a refresh can stop
 * old requests and start new ones.
 */
package app.framework.common.ui.exclusive

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.StoreDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import model.RecommendPage
import app.model.StoreRecommend
import resource.Resource
import resource.ResourceState

class ExclusiveViewModel(
        private val repository: StoreDataRepository,
        private val channelId: String) : ViewModel() {

    private val disposables = CompositeDisposable()
    val homeDataSubject = io.reactivex.subjects.BehaviorSubject.create<Resource<List<StoreRecommend>>>()
    val recommendSubject = PublishSubject.create<Resource<RecommendPage>>()

    init {
        // Home data is requested once at construction with fromServer false.
        // ExclusiveRefreshListener later requests it again with true.
        requestHomeData(false)
    }

    /**
     * Disposes every pending subscription and keeps the container open; refresh calls this before
     * requesting again so older requests stop emitting while the new ones run.
     */
    public override fun onCleared() {
        disposables.clear()
    }

    fun requestHomeData(fromServer: Boolean) {
        // Set by the first emission. If the stream completes without emitting anything,
        // ExclusiveClearRunnable is run instead.
        var received = false
        disposables.add(
                repository
                        .observeRanking(channelId, null, fromServer)
                        .map { Resource(ResourceState.Success, it) }
                        .onErrorReturn {
                            // A failure becomes an Error Resource with no data, so the stream
                            // emits it and completes instead of ending in an error.
                            Resource(ResourceState.Error(androidx.concurrent.futures.FailureCodes.codeOf(it, "it", it),
                                    androidx.activity.HashesAndErrorTexts.errorDesc(it, "desc")), null)
                        }
                        .doOnNext { received = true; homeDataSubject.onNext(it) }
                        .doOnComplete { if (!received) ExclusiveClearRunnable(this).run() }
                        .subscribe())
    }

    /**
     * Requests the page of the channel's "you may also like" books that follows the given number
     * of books already shown; the result goes to recommendSubject.
     */
    fun requestMoreRecommends(offset: Int) {
        // Errors also become an Error Resource, so ExclusiveRecommendObserver receives failures as
        // well as pages.
        disposables.add(
                repository.getBooksByFilter(offset, null, channelId, null)
                        .map { RecommendPage(books = it) }
                        .map(ExclusiveRecommendMapper)
                        .onErrorReturn { Resource(ResourceState.Error(it), null) }
                        .subscribe(ExclusiveRecommendObserver(this)))
    }

    class ExclusiveViewModelFactory(private val channelId: String) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any other requested class is rejected with IllegalArgumentException.
            if (modelClass.isAssignableFrom(ExclusiveViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return ExclusiveViewModel(RepositoryProvider.createStoreRepository(), channelId) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
