/*
 * A named list of BookModel books, empty by default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class RecentCollectModel(
    @Json(name = "name") val name: String = "",
    @Json(name = "books") val books: List<BookModel> = emptyList(),
)
