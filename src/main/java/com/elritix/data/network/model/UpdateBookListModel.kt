/*
 * Moshi-mapped book list: a total count plus the JSON "list" array as books.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class UpdateBookListModel(
    @Json(name = "total") val total: Int = 0,
    @Json(name = "list") val books: List<BookModel> = emptyList(),
)
