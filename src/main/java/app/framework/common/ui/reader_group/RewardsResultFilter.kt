package app.framework.common.ui.reader_group

import app.model.ApiError
import resource.Resource
import resource.ResourceState

/**
 * Predicate that accepts a reward resource only when its state is Success; every other state
 * yields false.
 */
internal object RewardsResultFilter : Function1<Resource<ApiError>, Boolean> {
    override fun invoke(param: Resource<ApiError>): Boolean {
        return param.state is ResourceState.Success
    }
}
