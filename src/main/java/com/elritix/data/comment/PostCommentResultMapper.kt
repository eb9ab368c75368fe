/*
 * Converts a post-comment network result into the domain result, copying the id and message
 * across.
 */
package com.elritix.data.comment

import domain.CommentExtra
import domain.PostCommentResult
import com.elritix.data.comment.network.model.PostCommentResultModel

internal object PostCommentResultMapper : (PostCommentResultModel) -> PostCommentResult {
    override fun invoke(it: PostCommentResultModel): PostCommentResult {
        // When commentData is null the extra is null; otherwise only its content goes into
        // CommentExtra.
        return PostCommentResult(
            it.id,
            it.message,
            it.commentData?.let { commentData ->
                CommentExtra(commentData.content)
            }
        )
    }
}
