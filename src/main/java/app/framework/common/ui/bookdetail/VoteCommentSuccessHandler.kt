/*
 * Applies a confirmed like toggle to the comment object in place and republishes the pair on
 * voteCommentSubject.
 */
package app.framework.common.ui.bookdetail

import domain.Comment
import app.model.ApiError
import resource.Resource
import resource.ResourceState
import kotlin.Pair

internal class VoteCommentSuccessHandler(
    private val comment: Comment,
    private val model: BookDetailViewModel,
    private val pair: Pair<Int, Comment>
) : Function1<ApiError, Unit> {
    /**
     * The ApiError is not examined. Flips the like in place: a liked comment goes to status 0 with
     * one fewer like, e.g. 12 to 11.
     */
    override fun invoke(it: ApiError) {
        // Unlocked before the emission so subscribers see the final state.
        comment.likeLocked = false
        if (comment.isLiked()) {
            comment.likeStatus = 0
            comment.likeCount--
        } else {
            // An unliked comment goes to status 1 with one more like, e.g. 11 to 12.
            comment.likeStatus = 1
            comment.likeCount++
        }
        // Sends the same pair, so the row at that position redraws with the new values.
        model.voteCommentSubject.onNext(Resource(ResourceState.Success, pair))
    }
}
