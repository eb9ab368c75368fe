/*
 * Pushes a Success resource holding the post result, which may be null, to the view model's
 * submitSubject.
 */
package app.framework.common.ui.bookdetail

import domain.PostCommentResult
import resource.Resource
import resource.ResourceState

internal class SubmitCommentSuccess(
    private val viewModel: CommentEditViewModel
) : (PostCommentResult?) -> Unit {
    override fun invoke(it: PostCommentResult?) {
        viewModel.submitSubject.onNext(Resource(ResourceState.Success, it))
    }
}
