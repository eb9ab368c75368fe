/*
 * Turns a submit failure into an Error resource that carries a code and a description taken from
 * the throwable. It pushes that resource to the view model's submitSubject with no data.
 */
package app.framework.common.ui.bookdetail

import resource.Resource
import resource.ResourceState

internal class SubmitCommentFailure(
    private val viewModel: CommentEditViewModel
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        val errorCode = androidx.concurrent.futures.FailureCodes.codeOf(it, "it", it)
        val errorDesc = androidx.activity.HashesAndErrorTexts.errorDesc(it, "desc")
        viewModel.submitSubject.onNext(Resource(ResourceState.Error(errorCode, errorDesc), null))
    }
}
