/*
 * Moshi-mapped record of a reported book: its id and name with the report's reason and time.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class TortBookInfoModel(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "book_name") val bookName: String = "",
    @Json(name = "report_reason") val reportReason: String = "",
    @Json(name = "report_time") val reportTime: Long = 0L,
)
