/*
 * Pairs a required book with a required event, both read as nested JSON objects.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DedicatedDataModel(
    @Json(name = "book")
    val book: DedicatedBookModel,
    @Json(name = "event")
    val event: DedicatedEventModel,
)
