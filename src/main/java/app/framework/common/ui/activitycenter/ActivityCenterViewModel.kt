package app.framework.common.ui.activitycenter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.injection.RepositoryProvider

import com.elritix.data.BenefitsDataRepository

import app.model.ActAllList
import com.elritix.data.BenefitsRepository
import resource.Resource

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class ActivityCenterViewModel(
    repository: BenefitsDataRepository,
) : ViewModel() {

    val repository: BenefitsRepository = repository
    val disposables = CompositeDisposable()
    /**
     * Each emitted action starts a fresh fetch of the activity list; the string value itself is
     * not passed to the repository.
     */
    val actionSubject = io.reactivex.subjects.PublishSubject.create<String>()
    val stateSubject = io.reactivex.subjects.a_2<Resource<ActAllList>>()

    init {
        // flatMapSingle keeps earlier fetches running when a new action arrives, so results can
        // reach stateSubject in completion order rather than request order.
        val disposable =
                actionSubject
                    .flatMapSingle { this.repository.getActAllList() }
                    .doOnNext { stateSubject.onNext(it) }
                    .subscribe()
        disposables.add(disposable)

        // Emitted after the subscription above is in place; a PublishSubject drops values sent
        // before anyone subscribes, so moving this earlier would skip the first load.
        addAction("")
    }

    /**
     * Disposing here stops any in-flight fetch from pushing state after the ViewModel is gone.
     */
    override fun onCleared() {
        disposables.e()
    }

    fun addAction(next: String) {
        actionSubject.onNext(next)
    }

    class ViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ActivityCenterViewModel(
                    repository = RepositoryProvider.createBenefitsRepository()) as T
        }
    }
}
