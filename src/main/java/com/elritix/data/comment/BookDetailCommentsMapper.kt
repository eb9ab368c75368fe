/*
 * Converts a network comment list model into book detail comments by mapping the hot and latest
 * lists separately through CommentMapper.toComment.
 */
package com.elritix.data.comment

import domain.BookDetailComments
import com.elritix.data.comment.network.model.CommentListModel
import local.CommentMapper

internal object BookDetailCommentsMapper : (CommentListModel) -> BookDetailComments {
    override fun invoke(it: CommentListModel): BookDetailComments {
        // A null hot or latest list stays null rather than becoming empty, so callers must handle
        // a missing section.
        return BookDetailComments(
            hot = it.hotComments?.map(CommentMapper::toComment),
            latest = it.latestComments?.map(CommentMapper::toComment)
        )
    }
}
