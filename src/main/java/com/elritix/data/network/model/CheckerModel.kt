/*
 * Wraps a single Boolean result, false when the key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class CheckerModel(
    @Json(name = "result") val result: Boolean = false,
)
