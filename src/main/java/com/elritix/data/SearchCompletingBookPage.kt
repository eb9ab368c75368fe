/*
 * Turns one network page of search book models into an app ListResponse by handing the page, plus
 * a SearchCompletingBookPageItems built over it, to MessageTransformer.mapPagination.
 */
package com.elritix.data

import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import app.model.ListResponse
import app.model.SearchBook
import message.MessageTransformer

object SearchCompletingBookPage : (PaginationModel<SearchBookModel>) -> ListResponse<SearchBook> { override fun invoke(model: PaginationModel<SearchBookModel>) = MessageTransformer.mapPagination(model, SearchCompletingBookPageItems(model)) }
