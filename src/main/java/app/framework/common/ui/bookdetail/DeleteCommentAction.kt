/*
 * When invoked, deletes one comment through the book view model, passing its list position along
 * with its id.
 */
package app.framework.common.ui.bookdetail

import domain.Comment

internal class DeleteCommentAction( 
    private val fragment: BookDetailFragment,
    private val position: Int,
    private val comment: Comment
) : () -> Unit {
    override fun invoke() {
        fragment.bookViewModel.deleteComment(position, comment.id)
    }
}
