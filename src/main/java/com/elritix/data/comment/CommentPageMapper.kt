/*
 * Converts a paginated network response of comment models into a domain page of comments.
 */
package com.elritix.data.comment

import converter.toPagination
import domain.Comment
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.comment.network.model.CommentModel
import app.model.Pagination
import local.CommentMapper

internal object CommentPageMapper :
    (PaginationModel<CommentModel>) -> Pagination<Comment> {
    override fun invoke(it: PaginationModel<CommentModel>): Pagination<Comment> {
        // The block maps each comment model in the data list through CommentMapper.toComment to
        // fill the resulting page.
        return it.toPagination {
            it.data.map(CommentMapper::toComment)
        }
    }
}
