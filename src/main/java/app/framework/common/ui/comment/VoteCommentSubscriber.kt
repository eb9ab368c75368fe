/*
 * Sends a like request for each position and comment pair, asking for the opposite of the
 * comment's current liked state.
 */
package app.framework.common.ui.comment

import app.model.ApiError
import app.model.BaseResponse
import domain.Comment
import kotlin.Pair

class VoteCommentSubscriber(private val viewModel: CommentViewModel) :
    (Pair<Int, Comment>) -> Unit {
    override fun invoke(pair: Pair<Int, Comment>) {
        val comment = pair.second
        // The subscription is kept in the view model's disposables; outcomes are handled only in
        // the doOn callbacks, which route to the success or error handler.
        viewModel.disposables.add(
            viewModel.commentRepository.submitCommentLike(comment.id, !comment.isLiked())
                .doOnSuccess { VoteCommentSuccessHandler(comment, viewModel, pair)(BaseResponse((it as ApiError).code, it.message)) }
                .doOnError { VoteCommentErrorHandler(comment, viewModel, pair)(it) }
                .subscribe()
        )
    }
}
