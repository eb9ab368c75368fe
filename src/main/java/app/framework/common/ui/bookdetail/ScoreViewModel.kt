/*
 * Looks up a book's score through the repository and emits each outcome on a subject as a
 * Resource: Success with the score, or Error with a code, a description and a null value. The
 * submit subject is fed by the two handler classes, and the factory builds the model with a
 * repository from RepositoryProvider.
 */
package app.framework.common.ui.bookdetail

import androidx.concurrent.futures.FailureCodes
import androidx.activity.HashesAndErrorTexts
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.BookScore
import com.elritix.data.BookDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import api.BookApi
import io.reactivex.Single
import resource.Resource
import resource.ResourceState

class ScoreViewModel(
    repository: BookDataRepository
) : ViewModel() {

    /**
     * Held as the BookApi interface, so the rest of the model sees only that type.
     */
    val repository: BookApi = repository

    val disposables = CompositeDisposable()

    /**
     * Hot subject: only observers subscribed before a lookup finishes see its result, and nothing
     * is replayed to later ones.
     */
    val searchResults = PublishSubject.create<Resource<BookScore?>>()
    val submitResults = PublishSubject.create<Resource<String>>()

    /**
     * Each call adds its own subscription to disposables, so two calls emit two results, in the
     * order their lookups finish.
     */
    fun searchScore(bookId: Int) {
        disposables.add((repository.searchBookScore(bookId) as Single<BookScore>)
            .doOnSuccess { score ->
                searchResults.onNext(Resource(ResourceState.Success, score))
            }
            .doOnError { e ->
                // error code and description of the failure
                searchResults.onNext(Resource(ResourceState.Error(FailureCodes.codeOf(e, "it", e), HashesAndErrorTexts.errorDesc(e, "desc")), null))
            }
            .subscribe())
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // True for ScoreViewModel or any supertype such as ViewModel; any unrelated model
            // class reaches the throw below.
            if (modelClass.isAssignableFrom(ScoreViewModel::class.java)) {
                return ScoreViewModel(RepositoryProvider.createBookRepository()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
