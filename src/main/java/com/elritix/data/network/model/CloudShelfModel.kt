/*
 * Describes a shelf record read from JSON, keyed by a numeric book_id and carrying a fav_time
 * value. Every property except the two badge fields falls back to a default when its key is
 * absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.common.network.model.ImageModel

/**
 * badgeText and badgeColor have no default, so Kotlin requires them at construction, and a
 * Moshi-generated adapter treats them as required keys.
 */
@JsonClass(generateAdapter = true)
data class CloudShelfModel(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "fav_time") val favTime: Long = 0,
    @Json(name = "book_name") val bookName: String = "",
    @Json(name = "book_update") val bookUpdate: Long = 0,
    @Json(name = "last_chapter_id") val lastChapterId: Int = 0,
    @Json(name = "last_chapter_title") val lastChapterTitle: String = "",
    @Json(name = "book_cover") val cover: ImageModel? = null,
    @Json(name = "isGive") val isGive: Int = 0,
    @Json(name = "badge_text") val badgeText: String,
    @Json(name = "badge_color") val badgeColor: String,
    @Json(name = "book_chapters") val bookChapters: Int = 0, //总章节
    @Json(name = "book_status") val status: Int = 0,
)
