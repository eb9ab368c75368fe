/*
 * Wraps the ApiError returned by addAction in a Resource marked ResourceState.Success, as the
 * success mapper for RewardsViewModelAddActionDisposable1.
 */
package app.framework.common.ui.reader

import app.model.ApiError
import resource.Resource
import resource.ResourceState

object RewardsViewModelAddActionDisposable11 : Function1<ApiError,Resource<ApiError>>{
     override fun invoke(it:ApiError) = run{
        Resource(ResourceState.Success, it)
    }
}
