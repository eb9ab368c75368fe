/*
 * Converts a page of search books into an app Pagination, handing toPagination an items function
 * bound to that same page.
 */
package com.elritix.data

import app.model.Pagination
import app.model.SearchBook
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import converter.toPagination

object GenreListMapper {
    operator fun invoke(it: PaginationModel<SearchBookModel>): Pagination<SearchBook> = it.toPagination(GenreListItemsMapper(it)::invoke)
}
