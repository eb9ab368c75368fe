/*
 * Classifies a fetched comment page. A total of zero gives Loading with no data; some empty pages
 * give EmptyState; anything else gives Success with the page.
 */
package app.framework.common.ui.reader.dialog.comment

import domain.Comment
import app.model.Pagination
import resource.Resource
import resource.ResourceState

class CommentsViewModelGetAllComments1(private val viewModel: CommentsViewModel) :
    Function1<Pagination<Comment>, Resource<Pagination<Comment>>> {
    override fun invoke(it: Pagination<Comment>): Resource<Pagination<Comment>> {
        return when {
            it.total == 0 -> Resource<Pagination<Comment>>(ResourceState.Loading, null)
            // For example, nextToken "-1", lastNextToken 5 and no data give EmptyState. A
            // non-numeric token throws here.
            it.nextToken != null && it.nextToken?.toInt()!! < 0 && viewModel.lastNextToken != 0 && it.data.isEmpty() -> Resource<Pagination<Comment>>(ResourceState.EmptyState, null)
            else -> Resource(ResourceState.Success, it)
        }
    }
}
