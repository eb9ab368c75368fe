/*
 * Holds a chapter_id with name, text and date strings; date stays a raw string and is not parsed
 * into a date.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class ChapterAuthorWordModel(
    @Json(name = "chapter_id") val chapterId: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "text") val text: String = "",
    @Json(name = "date") val date: String = "",
)
