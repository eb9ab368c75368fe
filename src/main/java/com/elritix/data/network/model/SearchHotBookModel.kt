/*
 * A titled, subtitled list of SearchBookModel books, empty by default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class SearchHotBookModel(
    @Json(name = "title") val title: String = "",
    @Json(name = "subtitle") val subtitle: String = "",
    @Json(name = "books") val books: List<SearchBookModel> = emptyList(),
)
