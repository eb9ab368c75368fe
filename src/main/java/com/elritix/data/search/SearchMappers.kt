/*
 * Converts search network models into app-side search types, turning every BookModel into a Book
 * through toBook. searchFilterModel builds a SearchFilterModel from a SearchResultModel by mapping
 * the books and filter groups and copying keyword and page; total, next, nextToken, tags, statuses
 * and sorts are not carried over.
 */
package com.elritix.data.search

import app.model.Book
import com.elritix.data.network.model.BookModel
import com.elritix.data.search.network.model.SearchFilterGroup
import com.elritix.data.search.network.model.SearchFilterGroupResultModel
import com.elritix.data.search.network.model.SearchFilterModel
import com.elritix.data.search.network.model.SearchHotBookData
import com.elritix.data.search.network.model.SearchHotBookDataResultModel
import com.elritix.data.search.network.model.SearchResultModel
import mapper.toBook

internal fun searchBookResponse(model: BookModel): Book = model.toBook()

/**
 * Same conversion as searchBookResponse; searchFilterModel uses it as the per-book mapper.
 */
internal fun bookResultModel(model: BookModel): Book = model.toBook()

internal fun searchFilterGroupModel(model: SearchFilterGroupResultModel) = SearchFilterGroup(model.title, model.items)

internal fun searchHotBookDataModel(model: SearchHotBookDataResultModel) =
    SearchHotBookData(model.title, model.subtitle, model.books.map { it.toBook() })

internal fun searchFilterModel(model: SearchResultModel) = SearchFilterModel(
    data = model.data.map(::bookResultModel),
    filter = model.filter.map(::searchFilterGroupModel),
    keyword = model.keyword,
    page = model.page,
)
