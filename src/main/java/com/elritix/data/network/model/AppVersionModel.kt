/*
 * Maps the version_code, version_name, force_show and update_type keys onto single-letter
 * properties, which default to zero or empty.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class AppVersionModel(
    @Json(name = "version_code") val a: Int = 0,
    @Json(name = "version_name") val b: String = "",
    @Json(name = "force_show") val c: Int = 0,
    @Json(name = "update_type") val d: Int = 0,
)
