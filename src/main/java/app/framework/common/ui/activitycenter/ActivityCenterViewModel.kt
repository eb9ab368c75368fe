/*
 * Turns cursor strings into fetches of the activity list and publishes each outcome as a Resource.
 * A cursor pushed into actionSubject becomes one repository request through flatMapSingle. A
 * success is wrapped with its data, and a failure becomes an Error state with null data. Every
 * result is forwarded to stateSubject, and the subscription is kept in disposables until the view
 * model is cleared.
 */
package app.framework.common.ui.activitycenter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.injection.RepositoryProvider

import com.elritix.data.BenefitsDataRepository

import app.model.ActAllList
import resource.Resource
import resource.ResourceState

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class ActivityCenterViewModel(
    repository: BenefitsDataRepository,
) : ViewModel() {

    val repository: BenefitsDataRepository = repository
    val disposables = CompositeDisposable()
    /**
     * Each emitted action starts a fetch of the activity list from the emitted cursor ("" for the
     * first page).
     */
    val actionSubject = io.reactivex.subjects.PublishSubject.create<String>()
    /**
     * A BehaviorSubject replays its latest Resource to each new subscriber, so a screen attaching
     * after the first fetch still gets the current state.
     */
    val stateSubject = io.reactivex.subjects.BehaviorSubject.create<Resource<ActAllList>>()

    init {
        val disposable =
                actionSubject
                    .flatMapSingle { next ->
                        this.repository.requestActOperationAll(next)
                            .map { Resource(ResourceState.Success, it) }
                            .onErrorReturn {
                                Resource(
                                    ResourceState.Error(androidx.concurrent.futures.FailureCodes.codeOf(it, "it", it), androidx.activity.HashesAndErrorTexts.errorDesc(it, "desc")),
                                    null
                                )
                            }
                    }
                    .doOnNext { stateSubject.onNext(it) }
                    .subscribe()
        disposables.add(disposable)

        // Must stay after the subscription above, because a PublishSubject drops items emitted
        // while nobody is subscribed.
        addAction("")
    }

    override fun onCleared() {
        // Disposing also drops any fetch still in flight, so its result never reaches
        // stateSubject.
        disposables.dispose()
    }

    fun addAction(next: String) {
        actionSubject.onNext(next)
    }

    class ViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The cast is unchecked; whatever modelClass is asked for, the factory returns an
            // ActivityCenterViewModel backed by the benefits repository.
            return ActivityCenterViewModel(
                    repository = RepositoryProvider.createBenefitsRepository()) as T
        }
    }
}
