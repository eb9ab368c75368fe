/*
 * A recommendation block with an Int id, name, title and its BookModel list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class RecommendModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "title") val title: String = "",
    @Json(name = "books") val books: List<BookModel> = emptyList(),
)
