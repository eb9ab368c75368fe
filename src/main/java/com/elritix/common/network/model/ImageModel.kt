/*
 * Image URLs for one picture in several forms; each is null when the response leaves it out.
 */
package com.elritix.common.network.model

import com.squareup.moshi.Json

data class ImageModel(
    @Json(name = "vert") val vert: String? = null,
    @Json(name = "horz") val horz: String? = null,
    @Json(name = "url") val url: String? = null,
    @Json(name = "thumb_url") val thumbUrl: String? = null,
)
