/*
 * A page of preference books: BookModel and FreeBookModel lists, ActAllItemModel activities,
 * total, pageSize and ids, where ids is one String rather than a list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class PreferenceBookListModel(
    @Json(name = "books") val books: List<BookModel> = emptyList(),
    @Json(name = "free_books") val freeBooks: List<FreeBookModel> = emptyList(),
    @Json(name = "activities") val activities: List<ActAllItemModel> = emptyList(),
    @Json(name = "total") val total: Int = 0,
    @Json(name = "page_size") val pageSize: Int = 0,
    @Json(name = "ids") val ids: String = "",
)
