/*
 * Converts each search book on the page given at construction into an app SearchBook, keeping page
 * order.
 */
package com.elritix.data

import app.model.SearchBook
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import mapper.toSearchBook

class GenreListItemsMapper(private val page: PaginationModel<SearchBookModel>) {
    operator fun invoke(): List<SearchBook> = page.data.map { it.toSearchBook() }
}
