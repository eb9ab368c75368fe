/*
 * Maps the JSON keys book_id, end_time and text onto typed Kotlin properties.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * Every property has a default, so an instance can be built with no arguments.
 */
data class BookFreeInfoModel(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "end_time") val endTime: Long = 0L,
    @Json(name = "text") val text: String = "",
)
