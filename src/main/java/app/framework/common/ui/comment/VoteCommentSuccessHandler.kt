/*
 * After a successful vote, flips the comment's like state locally and publishes the pair, whose
 * second value is this same comment, so listeners see the updated count.
 */
package app.framework.common.ui.comment

import domain.Comment
import kotlin.Pair
import app.model.BaseResponse
import resource.Resource
import resource.ResourceState

class VoteCommentSuccessHandler(
    private val comment: Comment,
    private val viewModel: CommentViewModel,
    private val pair: Pair<Int, Comment>
) : (BaseResponse) -> Unit {
    override fun invoke(baseResponse: BaseResponse) {
        comment.isVoting = false
        // E.g. a liked comment with 5 likes becomes status 0 with 4 likes.
        if (comment.isLiked()) {
            comment.likeStatus = 0
            --comment.likeCount
        } else {
            comment.likeStatus = 1
            ++comment.likeCount
        }
        viewModel.voteResultSubject.onNext(Resource(ResourceState.Success, pair))
    }
}
