/*
 * Summarises a book by id, name and a Float score; cover is a CoverModel with no default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class BookSummaryModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "score") val score: Float = 0f,
    @Json(name = "cover") val cover: CoverModel,
)
