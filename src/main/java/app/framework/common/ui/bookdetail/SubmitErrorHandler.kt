/*
 * Error callback for a score submission: turns the throwable into an Error Resource with a code, a
 * description and no value, and emits it on the model's submitResults.
 */
package app.framework.common.ui.bookdetail

import androidx.concurrent.futures.FailureCodes
import androidx.activity.HashesAndErrorTexts
import resource.Resource
import resource.ResourceState

private class SubmitErrorHandler(private val model: ScoreViewModel) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        model.submitResults.onNext(Resource(ResourceState.Error(FailureCodes.codeOf(error, "it", error), HashesAndErrorTexts.errorDesc(error, "desc")), null))
    }
}
