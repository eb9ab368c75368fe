/*
 * Holds a benefits repository and exposes rewardsSubject, which carries Resource<ApiError> values.
 * The init chain maps fakeRequest results into a Success Resource, or an Error Resource built from
 * the throwable, and forwards each one to rewardsSubject. A nested factory builds the view model
 * with a repository from RepositoryProvider.
 */
package app.framework.common.ui.reader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BenefitsDataRepository
import com.elritix.data.BenefitsRepository
import io.reactivex.subjects.PublishSubject
import app.model.ApiError
import resource.Resource
import resource.ResourceState

class RewardsViewModel(benefitsRepository: BenefitsDataRepository) : ViewModel() {
    /**
     * The repository is kept under its BenefitsRepository type, so only members of that type are
     * reachable here.
     */
    internal val repository: BenefitsRepository = benefitsRepository
    private val disposables = io.reactivex.disposables.a_2()
    val rewardsSubject = PublishSubject.create<Resource<ApiError>>()

    init {
        disposables.b(PublishSubject.create<Any>()
            .flatMapSingle {
                repository.fakeRequest(-1)
                    .map<Resource<ApiError>> {
                        Resource(ResourceState.Success, it)
                    }
                    .onErrorReturn {
                        // Failures become an Error Resource with null data, so the chain keeps
                        // running after one failed request.
                        Resource(
                            ResourceState.Error(
                                androidx.concurrent.futures.FailureCodes.codeOf(it, "it", it),
                                androidx.activity.HashesAndErrorTexts.errorDesc(it, "desc")
                            ), null
                        )
                    }
            }
            .doOnNext {
                // Every mapped result, success or error, reaches observers through this subject.
                rewardsSubject.onNext(it)
            }
            .subscribe())
    }


    override fun onCleared() {
        disposables.e()
    }

    /**
     * create ignores modelClass and always returns a RewardsViewModel. The unchecked cast means
     * that asking for another class fails where the caller uses the result as that class.
     */
    class RewardsViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return RewardsViewModel(
                RepositoryProvider.createBenefitsRepository()
            ) as T
        }
    }
}
