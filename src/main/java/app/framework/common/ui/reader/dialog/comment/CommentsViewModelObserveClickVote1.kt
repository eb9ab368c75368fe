/*
 * On a like click, sends the opposite of the comment's current like state to submitCommentLike. On
 * success it runs VoteComment1, on error VoteComment2, and it adds the subscription to the view
 * model's disposables.
 */
package app.framework.common.ui.reader.dialog.comment

import app.model.ApiError
import domain.Comment

class CommentsViewModelObserveClickVote1(private val viewModel: CommentsViewModel) :
    Function1<Pair<Int, Comment>, Unit> {
    override fun invoke(p1: Pair<Int, Comment>) {
        val comment = p1.second
        val onVoted = CommentsViewModelVoteComment1(comment, viewModel, p1)
        val onVoteFailed = CommentsViewModelVoteComment2(comment, viewModel, p1)
        val disposable = viewModel.repository.submitCommentLike(comment.id, !comment.isLiked())
            .doOnSuccess { onVoted(it as ApiError) }
            .doOnError { onVoteFailed(it) }
            .subscribe()
        viewModel.disposables.add(disposable)

    }
}
