/*
 * Search reply models and the app-side types built from them. SearchResultModel, its filter groups
 * and the hot-book reply models are Moshi-mapped with empty or zero defaults. SearchFilterModel,
 * SearchFilterGroup, SearchHotBookModel and SearchHotBookData carry no @Json names and hold Book
 * rather than BookModel; searchFilterModel and searchHotBookDataModel in SearchMappers fill two of
 * them.
 */
package com.elritix.data.search.network.model

import app.model.Book
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.SortItemModel
import com.elritix.data.network.model.TagItemModel
import com.squareup.moshi.Json

/**
 * next and nextToken are the only nullable fields here, both null by default.
 */
data class SearchResultModel(
    @Json(name = "data") val data: List<BookModel> = emptyList(),
    @Json(name = "filter") val filter: List<SearchFilterGroupResultModel> = emptyList(),
    @Json(name = "keyword") val keyword: String = "",
    @Json(name = "page") val page: Int = 0,
    @Json(name = "total") val total: Int = 0,
    @Json(name = "next") val next: Int? = null,
    @Json(name = "next_token") val nextToken: String? = null,
    @Json(name = "tags") val tags: List<TagItemModel> = emptyList(),
    @Json(name = "statuses") val statuses: List<TagItemModel> = emptyList(),
    @Json(name = "sorts") val sorts: List<SortItemModel> = emptyList(),
)

data class SearchFilterGroupResultModel(
    @Json(name = "title") val title: String = "",
    @Json(name = "items") val items: List<SearchFilterItemModel> = emptyList(),
)

data class SearchFilterItemModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "name") val name: String = "",
)

data class SearchHotBookResultModel(
    @Json(name = "data") val data: List<SearchHotBookDataResultModel> = emptyList(),
    @Json(name = "background_img") val backgroundImg: String = "",
)

data class SearchHotBookDataResultModel(
    @Json(name = "title") val title: String = "",
    @Json(name = "subtitle") val subtitle: String = "",
    @Json(name = "books") val books: List<BookModel> = emptyList(),
)

data class SearchHotWordsModel(
    @Json(name = "list") val list: List<String> = emptyList(),
)

/**
 * Keeps only data, filter, keyword and page of a SearchResultModel.
 */
data class SearchFilterModel(
    val data: List<Book>,
    val filter: List<SearchFilterGroup>,
    val keyword: String,
    val page: Int,
)

/**
 * Reuses the network SearchFilterItemModel for its items rather than an app-side item type.
 */
data class SearchFilterGroup(
    val title: String,
    val items: List<SearchFilterItemModel>,
)

data class SearchHotBookModel(
    val data: List<SearchHotBookData>,
    val backgroundImg: String,
)

data class SearchHotBookData(
    val title: String,
    val subtitle: String,
    val books: List<Book>,
)
