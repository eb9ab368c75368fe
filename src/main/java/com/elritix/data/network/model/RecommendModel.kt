package com.elritix.data.network.model

import com.squareup.moshi.Json

data class RecommendModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "books") val books: List<BookModel> = emptyList(),
)
