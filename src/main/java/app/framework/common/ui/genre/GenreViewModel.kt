/*
 * Fetches the genre list as soon as the view model is created and publishes each result, wrapped
 * as a success or error Resource, on a BehaviorSubject so that a later subscriber still gets the
 * latest value. Subscriptions are kept in a CompositeDisposable that is disposed in onCleared.
 */
package app.framework.common.ui.genre

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.NewGenreList
import resource.Resource
import resource.ResourceState
import com.elritix.data.RecommendDataRepository
import io.reactivex.disposables.CompositeDisposable

class GenreViewModel(
    private val repository: RecommendDataRepository
) : ViewModel() {

    private val disposables = CompositeDisposable()

    val genres = io.reactivex.subjects.BehaviorSubject.create<Resource<NewGenreList>>()

    init {
        requestGenreList()
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun requestGenreList() {
        disposables.add(
            repository.getNewGenre(null)
                .map { Resource(ResourceState.Success, it) }
                .onErrorReturn {
                    val code = androidx.concurrent.futures.FailureCodes.codeOf(it, "it", it)
                    val desc = androidx.activity.HashesAndErrorTexts.errorDesc(it, "desc")
                    Resource(ResourceState.Error(code, desc), null)
                }
                .doOnNext { item -> genres.onNext(item) }
                .subscribe()
        )
    }

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only GenreViewModel or one of its supertypes passes this check; any other class
            // throws.
            if (modelClass.isAssignableFrom(GenreViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return GenreViewModel(RepositoryProvider.createRecommendDataRepository()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
