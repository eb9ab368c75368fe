package com.elritix.common.network.model

import com.squareup.moshi.Json

data class ImageModel(
    @Json(name = "vert") val vert: String? = null,
    @Json(name = "horz") val horz: String? = null,
)
