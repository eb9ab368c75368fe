/*
 * A shorter reading-log record with id, book and chapter names, a Long readTime and an Int status.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class ReadLogModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "book_name") val bookName: String = "",
    @Json(name = "chapter_name") val chapterName: String = "",
    @Json(name = "read_time") val readTime: Long = 0L,
    @Json(name = "status") val status: Int = 0,
)
