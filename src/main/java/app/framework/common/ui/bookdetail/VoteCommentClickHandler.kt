/*
 * Sends a like toggle for the tapped comment and wires its reply to VoteCommentSuccessHandler or
 * VoteCommentErrorHandler, both given the same comment and pair.
 */
package app.framework.common.ui.bookdetail

import domain.Comment
import kotlin.Pair
import app.model.ApiError
import io.reactivex.Single

internal class VoteCommentClickHandler(
    private val model: BookDetailViewModel
) : Function1<Pair<Int, Comment>, Unit> {
    /**
     * Asks for the opposite of the current like state; the comment is changed only after the
     * server answers. The subscription joins model.disposables, so loadBook or onCleared cancel
     * it.
     */
    override fun invoke(`it`: Pair<Int, Comment>) {
        // The Int in the pair is only passed on to the handlers, not read here.
        val comment = it.second
        (model.commentDataRepository
            .submitCommentLike(comment.id, !comment.isLiked()) as Single<ApiError>)
            .doOnSuccess(
                VoteCommentSuccessHandler(
                    comment = comment,
                    model = model,
                    pair = it
                )
            )
            .doOnError(
                VoteCommentErrorHandler(
                    comment = comment,
                    model = model,
                    pair = it
                )
            )
            .subscribe()
            .also { disp ->
                model.disposables.add(disp)
            }
    }
}
