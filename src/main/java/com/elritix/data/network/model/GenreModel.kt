/*
 * Holds one genre's id, name, cover string and intro, with every field defaulting to zero or
 * empty.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class GenreModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "cover") val cover: String = "",
    @Json(name = "intro") val intro: String = "",
)
