/*
 * Publishes each delete result, holding position, comment id and error, to the view model's report
 * subject.
 */
package app.framework.common.ui.comment

import app.model.ApiError
import resource.Resource

class DeleteCommentConsumer(private val viewModel: CommentViewModel) :
    (Resource<Triple<Int, Int, ApiError>>) -> Unit {
    override fun invoke(resource: Resource<Triple<Int, Int, ApiError>>) {
        viewModel.reportSubject.onNext(resource)
    }
}
