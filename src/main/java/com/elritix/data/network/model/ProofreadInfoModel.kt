/*
 * Records one proofreading submission against a book chapter, with ids, names, content, status,
 * creation time and reason.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * bookId and chapterId are Ints while both names are Strings; createTime is a Long defaulting to
 * 0L.
 */
data class ProofreadInfoModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "book_name") val bookName: String = "",
    @Json(name = "chapter_id") val chapterId: Int = 0,
    @Json(name = "chapter_name") val chapterName: String = "",
    @Json(name = "content") val content: String = "",
    @Json(name = "status") val status: Int = 0,
    @Json(name = "create_time") val createTime: Long = 0L,
    @Json(name = "reason") val reason: String = "",
)
