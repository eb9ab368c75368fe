/*
 * Marks a comment as voted in the fragment's shared comment list and redraws the list.
 */
package app.framework.common.ui.bookdetail

import domain.Comment

@Suppress("SimpleRedundantLet")
internal class BookDetailVoteProofreadSubscriber(
    private val fragment: BookDetailFragment
) : (Pair<Int, Comment>) -> Unit {
    override fun invoke(commentPair: Pair<Int, Comment>) {
        val position = commentPair.first
        val comment = commentPair.second
        // The comment is copied before voted is set, so the passed object is left unchanged;
        // position must be a valid index, or the set throws.
        fragment.totalComments[position] = comment.let {
            it.copy().apply {
                voted = true
            }
        }
        fragment.controller.setComments(
            fragment.totalComments,
            fragment.totalComments.size
        )
    }
}
