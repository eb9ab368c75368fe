/*
 * Sends an IntArray, converted to a List, to the repository's addAction and returns the resulting
 * Single. A returned ApiError becomes a Success Resource via
 * RewardsViewModelAddActionDisposable11.
 */
package app.framework.common.ui.reader

import io.reactivex.Single
import app.model.ApiError
import resource.Resource
import resource.ResourceState

class RewardsViewModelAddActionDisposable1(private val viewModel:RewardsViewModel) : Function1<IntArray,Single<Resource<ApiError>>>{
     /**
      * An empty array is sent as an empty list, and errors from addAction or the mapping are
      * replaced by an Error-state Resource with null data.
      */
     override fun invoke(it:IntArray) = run{
        viewModel.repository.addAction(it.toList())
            .map{ RewardsViewModelAddActionDisposable11.invoke(it) }
            .onErrorReturn{it.toErrorResource()}
    }

    // error code and description are resolved from the throwable by shared helpers
    private fun Throwable.toErrorResource() = Resource<ApiError>(
        state = ResourceState.Error(
            errorCode = androidx.concurrent.futures.FailureCodes.codeOf(this, "it", this),
            errorMessage = androidx.activity.HashesAndErrorTexts.errorDesc(this, "desc")
        ),
        data = null
    )

}
