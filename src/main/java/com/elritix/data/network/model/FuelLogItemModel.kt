/*
 * Holds one fuel log entry, where "dateline" maps to date and each field defaults to 0 or empty
 * when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FuelLogItemModel(
        @Json(name = "dateline")
        val date: Int = 0,
        @Json(name = "premium")
        val premium: Int = 0,
        @Json(name = "status")
        val status: String = ""
)
