/*
 * Snake_case JSON keys map to camelCase properties; need_update and force_update decode as
 * Booleans that default to false, and strings default to empty.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class AppVersionNewModel(
    @Json(name = "version") val version: String = "",
    @Json(name = "version_code") val versionCode: Int = 0,
    @Json(name = "need_update") val needUpdate: Boolean = false,
    @Json(name = "force_update") val forceUpdate: Boolean = false,
    @Json(name = "tips") val tips: String = "",
    @Json(name = "url") val url: String = "",
)
