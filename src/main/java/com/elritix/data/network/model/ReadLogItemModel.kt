/*
 * Describes one reading-history entry: book and chapter identity, position, several timestamps,
 * cover, tag, status, two text fields and progress counts.
 */
package com.elritix.data.network.model

import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.Json

/**
 * Times are Longs defaulting to 0L (read_time, timestamp, last_read_time), ids and counts are
 * Ints, cover is the only nullable field, and status and readStatus are separate Ints from
 * separate keys; lastChapterId and lastChapterTitle sit beside chapterId and chapterName as a
 * second chapter.
 */
data class ReadLogItemModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "book_name") val bookName: String = "",
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "chapter_name") val chapterName: String = "",
    @Json(name = "chapter_id") val chapterId: Int = 0,
    @Json(name = "chapter_position") val chapterPosition: Int = 0,
    @Json(name = "read_time") val readTime: Long = 0L,
    @Json(name = "cover") val cover: ImageModel? = null,
    @Json(name = "tag") val tag: String = "",
    @Json(name = "timestamp") val timestamp: Long = 0L,
    @Json(name = "status") val status: Int = 0,
    @Json(name = "text") val text: String = "",
    @Json(name = "text2") val text2: String = "",
    @Json(name = "last_chapter_id") val lastChapterId: Int = 0,
    @Json(name = "last_chapter_title") val lastChapterTitle: String = "",
    @Json(name = "read_chapters") val readChapters: Int = 0,
    @Json(name = "read_status") val readStatus: Int = 0,
    @Json(name = "last_read_time") val lastReadTime: Long = 0L,
)
