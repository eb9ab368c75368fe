/*
 * Stores the author's home link and shows the author's other books only when the response code is
 * nonzero; a code of 0 changes nothing.
 */
package app.framework.common.ui.bookdetail

import app.model.SameAuthorBooks

internal class OtherBooksCallback( 
    private val fragment: BookDetailFragment
) : (SameAuthorBooks) -> Unit {
    override fun invoke(sameAuthorBooks: SameAuthorBooks) {
        if (sameAuthorBooks.response.code != 0) {
            fragment.commentOrder = sameAuthorBooks.author?.authorHomeLink ?: ""
            fragment.controller.setSameAuthorBooks(sameAuthorBooks)
        }
    }
}
