/*
 * Holds one network page and, on every invoke, converts its items to SearchBook values through
 * ActOperationMapper, keeping order.
 */
package com.elritix.data

import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import mapper.ActOperationMapper
import app.model.SearchBook

class SearchBookPage1Items(private val page: PaginationModel<SearchBookModel>) : () -> List<SearchBook> { override fun invoke() = page.items.map { ActOperationMapper.toSearchBook(it) } }
