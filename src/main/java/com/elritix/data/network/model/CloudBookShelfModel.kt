/*
 * Describes one cloud bookshelf entry read from JSON. Each @Json name maps a wire key to a Kotlin
 * property. Every property has a default, so a key left out of the payload yields an empty string,
 * zero, or a null cover.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.common.network.model.ImageModel
import cloudshelf.CloudBookModel

/**
 * generateAdapter = true makes Moshi's code generator build CloudBookShelfModelJsonAdapter, which
 * reads and writes exactly these sixteen keys and falls back to the defaults below for absent
 * ones.
 */
@JsonClass(generateAdapter = true)
data class CloudBookShelfModel(
    @Json(name = "tid") val tId: String = "",
    @Json(name = "name") val bookName: String = "",
    @Json(name = "section_id") val sectionId: Int = 0,
    @Json(name = "book_status") val bookStatus: Int = 0,
    @Json(name = "book_update") val bookUpdate: Long = 0,
    @Json(name = "book_chapters") val bookChapters: Int = 0, //总章节
    @Json(name = "last_chapter_id") val lastChapterId: Int = 0,
    @Json(name = "last_chapter_title") val lastChapterTitle: String = "",
    @Json(name = "isGive") val isGive: Int = 0,
    @Json(name = "book_cover") val cover: ImageModel? = null,
    @Json(name = "book_score") val bookScore: String = "",
    @Json(name = "badge_text") val badgeText: String = "",
    @Json(name = "badge_color") val badgeColor: String = "",
    @Json(name = "order") val order: Float = 0f,
    @Json(name = "order_file") val orderFile: Float = 0f,
    @Json(name = "top") val top: Int = 0
) : CloudBookModel()
