/*
 * Forwards a like tap on a comment into the view model's vote subject, paired with the comment's
 * list position.
 */
package app.framework.common.ui.bookdetail

import domain.Comment

@Suppress("DEPRECATION")
internal class BookDetailAddLikeLambda(
    private val fragment: BookDetailFragment,
    private val position: Int,
    private val comment: Comment
) : () -> Unit {
    override fun invoke() {
        fragment.bookViewModel.voteClickSubject
            .onNext(Pair(position, comment))
    }
}
