/*
 * Success callback for a submission: ignores the ApiError it receives and emits Success with an
 * empty string on submitResults.
 */
package app.framework.common.ui.bookdetail

import app.model.ApiError
import resource.Resource
import resource.ResourceState

private class SubmitSuccessHandler(private val model: ScoreViewModel) : (ApiError) -> Unit {
    override fun invoke(result: ApiError) {
        model.submitResults.onNext(Resource(ResourceState.Success, ""))
    }
}
