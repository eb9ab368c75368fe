/*
 * Undoes the lock on a comment whose like request failed and reports both a redraw and an Error on
 * voteCommentSubject.
 */
package app.framework.common.ui.bookdetail

import domain.Comment
import resource.Resource
import resource.ResourceState
import kotlin.Pair

internal class VoteCommentErrorHandler(
    private val comment: Comment,
    private val model: BookDetailViewModel,
    private val pair: Pair<Int, Comment>
) : Function1<Throwable, Unit> {
    /**
     * The like status and count stay unchanged on failure.
     */
    override fun invoke(it: Throwable) {
        // Cleared before either emission, so subscribers see the comment unlocked.
        comment.likeLocked = false
        // The unchanged pair goes first, so the row redraws and unlocks before the Error arrives.
        model.voteCommentSubject.onNext(Resource(ResourceState.Success, pair))
        // This second emission has null data, so subscribers must not expect a pair on Error.
        model.voteCommentSubject.onNext(
            Resource(
                ResourceState.Error(
                    androidx.concurrent.futures.FailureCodes.codeOf(it, "it", it),
                    androidx.activity.HashesAndErrorTexts.errorDesc(it, "desc")
                ),
                null
            )
        )
    }
}
