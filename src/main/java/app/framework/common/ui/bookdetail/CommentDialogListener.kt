/*
 * Once a comment is submitted, reloads the book's scores; a bookId that is not a number searches
 * scores for book 0.
 */
package app.framework.common.ui.bookdetail

internal class CommentDialogListener( 
    private val fragment: BookDetailFragment
) : OnCommentSubmittedListener {
    override fun onCommentSubmitted(commentId: Int, page: Int) {
        fragment.scoreViewModel.searchScore(fragment.bookId.toIntOrNull() ?: 0)
    }
}
