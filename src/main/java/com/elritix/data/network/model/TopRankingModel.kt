/*
 * A named, typed ranking with its RankBookModel books; type is a String.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class TopRankingModel(
    @Json(name = "name") val name: String = "",
    @Json(name = "type") val type: String = "",
    @Json(name = "books") val books: List<RankBookModel> = emptyList(),
)
