/*
 * Holds the single order string from the JSON, which is empty when the key is missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class AliPayModel(
    @Json(name = "order") val order: String = "",
)
