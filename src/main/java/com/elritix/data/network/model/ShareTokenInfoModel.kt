/*
 * Reads the JSON key token into the String property a, defaulting to empty.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class ShareTokenInfoModel(
    @Json(name = "token") val a: String = "",
)
