/*
 * A privilege entry: Int red_id, String color_id, image url, name and intro, all defaulting to
 * zero or empty.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class PrivilegeModel(
    @Json(name = "red_id") val redId: Int = 0,
    @Json(name = "color_id") val colorId: String = "",
    @Json(name = "image_url") val imageUrl: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "intro") val intro: String = "",
)
