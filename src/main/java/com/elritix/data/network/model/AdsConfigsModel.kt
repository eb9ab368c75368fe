/*
 * Maps the JSON keys id, status, type, page and interval onto single-letter properties, which
 * default to zero or empty.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class AdsConfigsModel(
    @Json(name = "id") val a: Int = 0,
    @Json(name = "status") val b: Int = 0,
    @Json(name = "type") val c: Int = 0,
    @Json(name = "page") val d: String = "",
    @Json(name = "interval") val e: Int = 0,
)
