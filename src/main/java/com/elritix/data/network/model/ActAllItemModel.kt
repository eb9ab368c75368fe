/*
 * One activity item with a status and a url, each defaulting to 0 or empty.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class ActAllItemModel(
    @Json(name = "status") val status: Int = 0,
    @Json(name = "url") val url: String = "",
)
