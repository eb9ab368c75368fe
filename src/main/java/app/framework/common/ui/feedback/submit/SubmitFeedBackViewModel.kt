/*
 * View model for the feedback screen. It holds the user repository, a composite of subscriptions
 * cleared when the view model is cleared, and a BehaviorSubject of API errors that replays the
 * latest error to each new subscriber. The nested Factory builds it with a repository from
 * RepositoryProvider.
 */
package app.framework.common.ui.feedback.submit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.UserDataRepository
import app.model.ApiError

class SubmitFeedBackViewModel(repository: UserDataRepository) : ViewModel() {

    val repository: UserDataRepository = repository

    val disposables = io.reactivex.disposables.CompositeDisposable()

    val subject = io.reactivex.subjects.BehaviorSubject.create<ApiError>()

    public override fun onCleared() {
        // clear() disposes the held subscriptions but leaves the composite usable for new ones.
        disposables.clear()
    }

    class Factory : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
            // Any other requested class throws IllegalArgumentException.
            modelClass.isAssignableFrom(SubmitFeedBackViewModel::class.java) ->
                SubmitFeedBackViewModel(RepositoryProvider.createUserRepository()) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}
