/*
 * Describes one charge entry for a chapter, with integer batch, type, coin and premium values and
 * a Long time, all zero or empty by default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class CostDetailModel(
    @Json(name = "batch") val batch: Int = 0,
    @Json(name = "id") val id: Int = 0,
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "chapter_id") val chapterId: Int = 0,
    @Json(name = "chapter_title") val chapterTitle: String = "",
    @Json(name = "coin") val coin: Int = 0,
    @Json(name = "premium") val premium: Int = 0,
    @Json(name = "type") val type: Int = 0,
    @Json(name = "time") val time: Long = 0L,
)
