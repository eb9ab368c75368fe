/*
 * Loads the detail entries for one feed item and publishes the outcome as a Resource on a subject
 * the UI can observe. The request starts in the constructor, its subscription is held in a
 * CompositeDisposable, and that is cleared when the ViewModel is cleared. The nested Factory
 * supplies the repository and the feed id.
 */
package app.framework.common.ui.feedback.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.injection.RepositoryProvider

import com.elritix.data.UserDataRepository

import io.reactivex.disposables.CompositeDisposable

import app.model.FeedItem

import resource.Resource
import resource.ResourceState

class FeedBackDetailViewModel(
    private val repository: UserDataRepository,
    private val feedId: Int
) : ViewModel() {

    private val disposables = CompositeDisposable()
    /**
     * A BehaviorSubject replays its latest Resource, so an observer that subscribes after the load
     * finishes still gets the result.
     */
    val feedListSubject = io.reactivex.subjects.BehaviorSubject.create<Resource<List<FeedItem>>>()

    init {
        requestFeedList()
    }

    override fun onCleared() {
        // Disposes a request that is still pending, so no result is pushed once the ViewModel is
        // gone.
        disposables.clear()
    }

    fun requestFeedList() {
        val list = repository.getFeedDetailList(feedId)
            .map { result ->
                if (result.isEmpty()) {
                    // An empty result becomes EmptyState instead of a Success with no items.
                    Resource(ResourceState.EmptyState)
                } else {
                    Resource(ResourceState.Success, result)
                }
            }
            .onErrorReturn { Resource(ResourceState.Error(it)) }
            .doOnSuccess { t -> feedListSubject.onNext(t) }
            .subscribe()
        disposables.add(list)
    }

    class Factory(private val feedId: Int) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {

            // Only this ViewModel type is built; the cast below is unchecked.
            if (!modelClass.isAssignableFrom(FeedBackDetailViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            return FeedBackDetailViewModel(RepositoryProvider.createUserRepository(), feedId) as T
        }
    }
}
