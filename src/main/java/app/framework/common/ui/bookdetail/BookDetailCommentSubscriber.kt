/*
 * Replaces the fragment's shared comment list with the page just received, then redraws with the
 * server's total count.
 */
package app.framework.common.ui.bookdetail

import domain.Comment
import app.model.Pagination

internal class BookDetailCommentSubscriber(
    private val fragment: BookDetailFragment
) : (Pagination<Comment>) -> Unit {
    override fun invoke(it: Pagination<Comment>) {
        fragment.totalComments.clear()
        fragment.totalComments.addAll(it.data)

        fragment.controller.setComments(
            fragment.totalComments,
            it.total
        )
    }
}
