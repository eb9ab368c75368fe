/*
 * Loads page data for a dialog and records when it was shown, both through one user-action
 * repository. The subscription made by requestData goes into disposables, which onCleared clears.
 * makePage does nothing until its Completable is subscribed. The nested factory builds the view
 * model with a repository from RepositoryProvider.
 */
package app.framework.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.useraction.UserActionDialogDataRepository
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import repository.UserActionRepository

class BaseFragmentViewModel(userActionRepository: UserActionDialogDataRepository) : ViewModel() {

    val repository: UserActionRepository = userActionRepository

    val events: PublishSubject<BaseActivity.PageData> = PublishSubject.create()

    val disposables = CompositeDisposable()

    /**
     * Fetches the page's action details; they arrive on events as the page's data.
     */
    fun requestData(page: String) {
        disposables.add(repository.getUserActionDialogPageData(page).subscribe(RequestDataSubscriber(this, page)))
    }

    /**
     * Records now as the time the dialog was shown.
     */
    fun makePage(dialogId: Int): Completable = Completable.fromAction { repository.setPageShowTime(dialogId) }

    override fun onCleared() {
        // Disposes every added subscription, so pending page requests stop once the view model is
        // cleared.
        disposables.clear()
    }

    class ViewModelFactory : ViewModelProvider.Factory {
        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Accepts BaseFragmentViewModel or any supertype, such as ViewModel; any other
            // requested class throws.
            if (!modelClass.isAssignableFrom(BaseFragmentViewModel::class.java)) {
                throw ClassCastException("not BaseFragmentViewModel class")
            }
            // Each create call invokes RepositoryProvider.createUserActionRepository once.
            return BaseFragmentViewModel(RepositoryProvider.createUserActionRepository()) as T
        }
    }
}
