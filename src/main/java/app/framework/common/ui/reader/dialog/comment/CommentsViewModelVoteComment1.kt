/*
 * Runs when a like request succeeds. It clears isVoting, flips likeStatus between 1 and 0 with a
 * matching count change, and emits the position and comment pair as Success on voteResultSubject.
 */
package app.framework.common.ui.reader.dialog.comment

import domain.Comment
import app.model.ApiError
import resource.Resource
import resource.ResourceState

class CommentsViewModelVoteComment1(
    private val comment: Comment,
    private val viewModel: CommentsViewModel,
    private val pair: Pair<Int, Comment>
) : Function1<ApiError, Unit> {
    override fun invoke(p1: ApiError) {
        comment.isVoting = false
        // Toggle the like state locally once the server accepted the vote
        if (comment.isLiked()) {
            comment.likeStatus = 0
            // For example, a liked comment with a count of 5 becomes unliked with a count of 4.
            comment.likeCount--
        } else {
            comment.likeStatus = 1
            comment.likeCount++
        }
        viewModel.voteResultSubject.onNext(Resource<Pair<Int, Comment>>(ResourceState.Success, pair))
    }
}
