/*
 * Builds a domain page of comments from a paginated network response, converting each model in its
 * data list with CommentMapper.toComment, the same body as CommentPageMapper.
 */
package com.elritix.data.comment

import converter.toPagination
import domain.Comment
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.comment.network.model.CommentModel
import app.model.Pagination
import local.CommentMapper

internal object NewCommentPageMapper : (PaginationModel<CommentModel>) -> Pagination<Comment> {
    override fun invoke(it: PaginationModel<CommentModel>): Pagination<Comment> = it.toPagination {
        it.data.map(CommentMapper::toComment)
    }
}
