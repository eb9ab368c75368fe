/*
 * Describes a chapter with its book, status, Int price, Long unlockTime and Int lockType, all
 * non-null with zero or empty defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class ReserveChapterModel(
    @Json(name = "chapter_id") val chapterId: Int = 0,
    @Json(name = "chapter_name") val chapterName: String = "",
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "book_name") val bookName: String = "",
    @Json(name = "status") val status: Int = 0,
    @Json(name = "price") val price: Int = 0,
    @Json(name = "unlock_time") val unlockTime: Long = 0L,
    @Json(name = "lock_type") val lockType: Int = 0,
)
