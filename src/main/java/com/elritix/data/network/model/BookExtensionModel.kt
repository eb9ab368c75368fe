/*
 * Holds a book's last chapter id, code, position and title, along with read_time, a user_id, badge
 * strings and three Boolean flags.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * read_time is a Long that defaults to 0L, while favorite, auto_subscribe and is_serial_book
 * decode as Booleans that default to false.
 */
data class BookExtensionModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "chapter_id") val chapterId: Int = 0,
    @Json(name = "chapter_code") val chapterCode: Int = 0,
    @Json(name = "chapter_position") val chapterPosition: Int = 0,
    @Json(name = "chapter_title") val chapterTitle: String = "",
    @Json(name = "read_time") val readTime: Long = 0L,
    @Json(name = "favorite") val favorite: Boolean = false,
    @Json(name = "auto_subscribe") val autoSubscribe: Boolean = false,
    @Json(name = "user_id") val userId: Int = 0,
    @Json(name = "is_serial_book") val isSerialBook: Boolean = false,
    @Json(name = "badge_text") val badgeText: String = "",
    @Json(name = "badge_color") val badgeColor: String = "",
)
