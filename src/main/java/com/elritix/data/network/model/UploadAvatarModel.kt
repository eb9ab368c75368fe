/*
 * Moshi-mapped reply to an avatar upload, holding the single "data" string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class UploadAvatarModel(
    @Json(name = "data") val data: String = "",
)
