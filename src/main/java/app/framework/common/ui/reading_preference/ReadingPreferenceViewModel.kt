/*
 * Loads the current user's reading preferences and publishes each stage of the load as a Resource
 * on a subject that the fragment observes. A fetch first pushes Loading on the calling thread. It
 * then runs the repository call on the io scheduler and pushes Empty, Success with the list, or
 * Error. The fetch starts once when the view model is built and again each time
 * fetchReadingPreferences is called.
 */
package app.framework.common.ui.reading_preference

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.preference.PreferenceDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import app.model.ReadingPrefer
import resource.Resource
import resource.ResourceState

class ReadingPreferenceViewModel(private val preferenceRepository: PreferenceDataRepository) : ViewModel() {
    private val userRepository = RepositoryProvider.createUserRepository()
    private val disposables = CompositeDisposable()
    val preferencesSubject = PublishSubject.create<Resource<List<ReadingPrefer>>>()

    init {
        fetchReadingPreferences()
    }

    fun fetchReadingPreferences() {
        preferencesSubject.onNext(Resource(ResourceState.Loading, null))
        // Each call adds a new subscription to disposables. The callbacks run on an io thread, so
        // subject events leave this class off the main thread.
        disposables.add(
            preferenceRepository.getUserReadingPrefers(userRepository.getUserId())
                .subscribeOn(Schedulers.io())
                .doOnSuccess {
                    // A response with an empty list is reported as Empty with no data, not as
                    // Success.
                    if (it.list.isEmpty())
                        preferencesSubject.onNext(Resource(ResourceState.Empty, null))
                    else
                        preferencesSubject.onNext(Resource(ResourceState.Success, it.list))
                }
                .doOnError {
                    // error code and description taken from the failure
                    preferencesSubject.onNext(
                        Resource(
                            ResourceState.Error(
                                androidx.concurrent.futures.FailureCodes.codeOf(it, "it", it),
                                androidx.activity.HashesAndErrorTexts.errorDesc(it, "desc")
                            ), null
                        )
                    )
                }
                .subscribe()
        )
    }

    class ViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts a requested supertype such as ViewModel itself, while
            // any unrelated class falls through to the exception.
            if (modelClass.isAssignableFrom(ReadingPreferenceViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return ReadingPreferenceViewModel(
                    RepositoryProvider.createPreferenceRepository()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
