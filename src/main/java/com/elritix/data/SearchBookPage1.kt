/*
 * Turns one network page of search book models into an app ListResponse by passing the page and a
 * SearchBookPage1Items over it to MessageTransformer.mapPagination.
 */
package com.elritix.data

import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import app.model.ListResponse
import app.model.SearchBook
import message.MessageTransformer

object SearchBookPage1 : (PaginationModel<SearchBookModel>) -> ListResponse<SearchBook> { override fun invoke(model: PaginationModel<SearchBookModel>) = MessageTransformer.mapPagination(model, SearchBookPage1Items(model)) }
