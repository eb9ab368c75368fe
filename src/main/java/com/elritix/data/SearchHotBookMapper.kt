/*
 * Builds an app SearchHotBook from its network model, copying title and subtitle unchanged and
 * converting each book to a SearchBook through ActOperationMapper, in order.
 */
package com.elritix.data

import com.elritix.data.network.model.SearchHotBookModel
import mapper.ActOperationMapper
import model.SearchHotBook

object SearchHotBookMapper : (SearchHotBookModel) -> SearchHotBook {
    override fun invoke(model: SearchHotBookModel): SearchHotBook = SearchHotBook(
        title = model.title,
        subtitle = model.subtitle,
        items = model.books.map { ActOperationMapper.toSearchBook(it) }
    )
}
