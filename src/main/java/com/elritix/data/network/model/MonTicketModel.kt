/*
 * Reads the JSON key ticket into the Int property named value, defaulting to 0.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class MonTicketModel(
    @Json(name = "ticket") val value: Int = 0,
)
