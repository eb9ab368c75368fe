/*
 * Publishes each comment-list result to stateSubject, then stores its next token as lastNextToken,
 * which GetAllComments1 reads. A missing or non-numeric token stores 0.
 */
package app.framework.common.ui.reader.dialog.comment

import domain.Comment
import app.model.ListResponse
import resource.Resource

class CommentsViewModelGetAllComments3(private val viewModel: CommentsViewModel) :
    Function1<Resource<ListResponse<Comment>>, Unit> {
    override fun invoke(p1: Resource<ListResponse<Comment>>) {
        viewModel.stateSubject.onNext(p1)
        viewModel.lastNextToken = p1.data?.nextToken?.toIntOrNull() ?: 0
    }
}
