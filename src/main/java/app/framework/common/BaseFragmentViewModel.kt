package app.framework.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.useraction.UserActionDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import jc.UserActionRepository

class BaseFragmentViewModel(userActionRepository: UserActionDataRepository) : ViewModel() {

    private val userAction: UserActionRepository = userActionRepository

    val events: PublishSubject<BaseActivity.Event> = PublishSubject.create()

    val disposables = CompositeDisposable()

    /**
     * Subscriptions added to disposables are released here when the view model's owner is
     * destroyed.
     */
    override fun onCleared() {
        disposables.e()
    }

    class ViewModelFactory : ViewModelProvider.Factory {
        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The factory only builds BaseFragmentViewModel; any model class that cannot receive
            // it is rejected before construction.
            if (!modelClass.isAssignableFrom(BaseFragmentViewModel::class.java)) {
                throw ClassCastException("not BaseFragmentViewModel class")
            }
            // Each call creates a new user action repository, so separate factory calls never
            // share one instance.
            return BaseFragmentViewModel(RepositoryProvider.createUserActionRepository()) as T
        }
    }
}
