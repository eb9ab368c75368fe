/*
 * Loads the user's feedback list from UserDataRepository and publishes each outcome as a Resource
 * on listSubject, a BehaviorSubject that keeps the latest value for later subscribers.
 * Construction immediately requests page 0. Failures are turned into Error resources, so the
 * subject never terminates and later requests keep publishing.
 */
package app.framework.common.ui.feedback.user

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import app.model.FeedBackItem
import resource.Resource
import resource.ResourceState

class UserFeedBackViewModel(private val repository: UserDataRepository) : ViewModel() {

    private val disposables = CompositeDisposable()
    val listSubject = io.reactivex.subjects.BehaviorSubject.create<Resource<List<FeedBackItem>>>()

    init {
        requestFeedList(0)
    }

    /**
     * Disposes any request still running, so its result never reaches listSubject.
     */
    override fun onCleared() = disposables.clear()

    fun requestFeedList(page: Int) {
        // Entries whose feedBack is null are dropped before the empty check, so a page made up
        // only of such entries counts as empty.
        val list = repository.getUserFeedList(page).map { items -> items.mapNotNull { it.feedBack } }
            .map {
                if (it.isEmpty()) Resource<List<FeedBackItem>>(ResourceState.EmptyState, null)
                else Resource(ResourceState.Success, it)
            }
            .onErrorReturn {
                Resource(ResourceState.Error(it), null)
            }
            .doOnSuccess { listSubject.onNext(it) }
            .subscribe()
        disposables.add(list)
    }

    class ViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only this view model class is supported; asking for any other type throws.
            if (modelClass.isAssignableFrom(UserFeedBackViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return UserFeedBackViewModel(RepositoryProvider.createUserRepository()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
