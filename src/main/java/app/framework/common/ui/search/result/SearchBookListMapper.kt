/*
 * Unwraps a page into its book list, returning an empty list when total is zero or next is
 * negative.
 */
package app.framework.common.ui.search.result

import app.model.Pagination
import app.model.Book

object SearchBookListMapper : (Pagination<Book>) -> List<Book> {

    override fun invoke(pagination: Pagination<Book>) = when {
        pagination.total == 0 -> emptyList()
        pagination.next != null && pagination.next!! < 0 -> emptyList()
        else -> pagination.data
    }
}
