/*
 * Maps network comment models to domain comments in their original order through
 * CommentMapper.toComment.
 */
package com.elritix.data.comment

import domain.Comment
import com.elritix.data.comment.network.model.CommentModel
import local.CommentMapper

internal object UserCommentsMapper : (List<CommentModel>) -> List<Comment> {
    override fun invoke(it: List<CommentModel>): List<Comment> = it.map(CommentMapper::toComment)
}
