/*
 * Reads today into readingTime and total into totalTime, alongside userId and an Int recordedDate.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class ReadingReportModel(
    @Json(name = "user_id") val userId: Int = 0,
    @Json(name = "today") val readingTime: Int = 0,
    @Json(name = "total") val totalTime: Int = 0,
    @Json(name = "recorded_date") val recordedDate: Int = 0,
)
