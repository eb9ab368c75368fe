/*
 * Holds a single is_duplicate Boolean, false when the key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class EmailCheckModel(
    @Json(name = "is_duplicate") val isDuplicate: Boolean = false,
)
