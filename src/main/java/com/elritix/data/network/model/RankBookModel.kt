/*
 * A ranked book: Int id, title, nullable ImageModel cover, Float score, and tags and sort both
 * held as Strings.
 */
package com.elritix.data.network.model

import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.Json

data class RankBookModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "cover") val cover: ImageModel? = null,
    @Json(name = "score") val score: Float = 0f,
    @Json(name = "tags") val tags: String = "",
    @Json(name = "sort") val sort: String = "",
)
