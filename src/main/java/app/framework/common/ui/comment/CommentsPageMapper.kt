/*
 * Turns a comments page into a resource state from its total, its next token and the view model's
 * current offset.
 */
package app.framework.common.ui.comment

import domain.Comment
import app.model.Pagination
import resource.Resource
import resource.ResourceState

class CommentsPageMapper(private val viewModel: CommentViewModel) :
    (Pagination<Comment>) -> Resource<Pagination<Comment>> {
    override fun invoke(commentPagination: Pagination<Comment>): Resource<Pagination<Comment>> {
        // A total of 0 yields Loading with no data rather than an empty result.
        return if (commentPagination.total == 0) {
            Resource(ResourceState.Loading, null)
        } else {
            val nextToken = commentPagination.nextToken
            // A negative next token on a later page without items means there is nothing more to load
            if (nextToken != null && nextToken.toInt() < 0 && viewModel.offset != 0 && commentPagination.data.isEmpty()) {
                // E.g. offset 20, token -1 and no items give EmptyState; at offset 0 the same page
                // is Success.
                Resource(ResourceState.EmptyState, null)
            } else {
                Resource(ResourceState.Success, commentPagination)
            }
        }
    }
}
