/*
 * Request body carrying sns_platform; @JsonClass makes Moshi generate its adapter at build time.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SnsModel(
    @Json(name = "sns_platform") val snsPlatform: String = "",
)
