/*
 * Runs when a like request fails. It clears isVoting and leaves likeStatus and likeCount as they
 * were. It then emits the unchanged pair as Success, and after that an Error Resource with a code
 * and description taken from the throwable.
 */
package app.framework.common.ui.reader.dialog.comment

import domain.Comment
import resource.Resource
import resource.ResourceState

class CommentsViewModelVoteComment2(
    private val comment: Comment,
    private val viewModel: CommentsViewModel,
    private val pair: Pair<Int, Comment>
) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        comment.isVoting = false
        // Observers receive this Success before the Error below, both on the same subject.
        viewModel.voteResultSubject.onNext(Resource<Pair<Int, Comment>>(ResourceState.Success, pair))
        val errorCode = androidx.concurrent.futures.FailureCodes.codeOf(p1, "it", p1)
        val errorDesc = androidx.activity.HashesAndErrorTexts.errorDesc(p1, "desc")
        viewModel.voteResultSubject.onNext(Resource<Pair<Int, Comment>>(ResourceState.Error(errorCode, errorDesc), null))
    }
}
