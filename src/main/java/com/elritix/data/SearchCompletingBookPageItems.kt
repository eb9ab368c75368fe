/*
 * Wraps one network page and, each time it is invoked, maps that page's items to SearchBook values
 * through ActOperationMapper.
 */
package com.elritix.data

import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import mapper.ActOperationMapper
import app.model.SearchBook

class SearchCompletingBookPageItems(private val page: PaginationModel<SearchBookModel>) : () -> List<SearchBook> { override fun invoke() = page.items.map { ActOperationMapper.toSearchBook(it) } }
