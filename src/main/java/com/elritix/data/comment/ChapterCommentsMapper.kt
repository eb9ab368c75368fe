/*
 * Maps a list of network comment models to domain comments one by one, keeping their order; an
 * empty input gives an empty result.
 */
package com.elritix.data.comment

import domain.Comment
import com.elritix.data.comment.network.model.CommentModel
import local.CommentMapper

internal object ChapterCommentsMapper : (List<CommentModel>) -> List<Comment> {
    override fun invoke(it: List<CommentModel>): List<Comment> {
        return it.map(CommentMapper::toComment)
    }
}
