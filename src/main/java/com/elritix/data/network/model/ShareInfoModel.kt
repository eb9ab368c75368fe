/*
 * Share payload of content, image, link and title Strings, each defaulting to empty.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class ShareInfoModel(
    @Json(name = "content") val content: String = "",
    @Json(name = "img") val img: String = "",
    @Json(name = "link") val link: String = "",
    @Json(name = "title") val title: String = "",
)
