/*
 * On a failed vote, clears the comment's voting flag and publishes two events on the vote subject:
 * first the untouched pair as success, then an error built from the throwable.
 */
package app.framework.common.ui.comment

import androidx.activity.HashesAndErrorTexts
import androidx.concurrent.futures.FailureCodes
import domain.Comment
import kotlin.Pair
import resource.Resource
import resource.ResourceState

class VoteCommentErrorHandler(
    private val comment: Comment,
    private val viewModel: CommentViewModel,
    private val pair: Pair<Int, Comment>
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        comment.isVoting = false
        viewModel.voteResultSubject.onNext(Resource(ResourceState.Success, pair))
        viewModel.voteResultSubject.onNext(Resource(ResourceState.Error(FailureCodes.codeOf(it, "it", it), HashesAndErrorTexts.errorDesc(it, "desc")), null))
    }
}
