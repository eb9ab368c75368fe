/*
 * Converts a list of network search book models into app SearchBook values through
 * ActOperationMapper, one per model, keeping their order.
 */
package com.elritix.data

import com.elritix.data.network.model.SearchBookModel
import mapper.ActOperationMapper
import app.model.SearchBook

object AuthorOtherBookMapper : (List<SearchBookModel>) -> List<SearchBook> {
    override fun invoke(models: List<SearchBookModel>): List<SearchBook> {
        return models.map { ActOperationMapper.toSearchBook(it) }
    }
}
