/*
 * Loads popup acts for a window type from the repository, flattens each loaded list, filters them
 * with a validity predicate and hands the first surviving act to a forwarder built on this view
 * model. Each subscription goes into a shared CompositeDisposable that is disposed when the view
 * model is cleared. The nested factory builds the view model with a repository from
 * RepositoryProvider.
 */
package app.framework.common.ui.discover

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.ActionApi
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.ActDataRepository
import app.model.PopupAct

class DiscoverViewModel(
    repository: ActDataRepository
) : ViewModel() {

    val repository: ActionApi = repository
    /**
     * BehaviorSubject replays its latest act to every new subscriber, so a screen that subscribes
     * late still receives it.
     */
    val popupActSubject = io.reactivex.subjects.BehaviorSubject.create<PopupAct>()
    val disposables = io.reactivex.disposables.CompositeDisposable()

    init {
        RepositoryProvider.createRewardRepository()
    }

    /**
     * Publishes the first stored act for the window type that is running and was not shown in
     * the last two hours.
     */
    fun addActsObserver(windowType: Int) {
        disposables.add(
            repository.loadActions(windowType)
                .flatMapIterable { PopupActListFlattener(it) }
                .filter { PopupActValidityPredicate(it) }
                .firstElement()
                .subscribe { PopupActSubjectForwarder(this)(it) }
        )
    }

    override fun onCleared() {
        // Disposing here cancels any load still running, so no act is forwarded after the view
        // model is cleared.
        disposables.dispose()
    }

    class DiscoverViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return DiscoverViewModel(
                RepositoryProvider.createRewardRepository()
            ) as T
        }
    }
}
