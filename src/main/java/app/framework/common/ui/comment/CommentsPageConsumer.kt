/*
 * Publishes each comments page, then stores its next token as the view model's offset, falling
 * back to 0 without data or token.
 */
package app.framework.common.ui.comment

import domain.Comment
import app.model.Pagination
import resource.Resource

class CommentsPageConsumer(
    private val viewModel: CommentViewModel
) :
    (Resource<Pagination<Comment>>) -> Unit {
    override fun invoke(event: Resource<Pagination<Comment>>) {
        viewModel.commentsSubject.onNext(event)
        viewModel.offset = event.data?.nextToken?.toInt() ?: 0
    }
}
