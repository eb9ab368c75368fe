/*
 * Describes one recommended book, with score as a Float, update_time as a Long and an optional
 * ImageModel image.
 */
package com.elritix.data.network.model

import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.Json

/**
 * tag, tag_color and tag_text are three separate strings, and the integer promotion is kept apart
 * from promotion_text; every field defaults to zero, empty or null when absent.
 */
data class BookRecommendItemModel(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "book_name") val bookName: String = "",
    @Json(name = "author") val author: String = "",
    @Json(name = "class_name") val className: String = "",
    @Json(name = "score") val score: Float = 0f,
    @Json(name = "word_count") val wordCount: Int = 0,
    @Json(name = "status") val status: Int = 0,
    @Json(name = "update_time") val updateTime: Long = 0L,
    @Json(name = "image") val image: ImageModel? = null,
    @Json(name = "tag") val tag: String = "",
    @Json(name = "tag_color") val tagColor: String = "",
    @Json(name = "tag_text") val tagText: String = "",
    @Json(name = "promotion_text") val promotionText: String = "",
    @Json(name = "promotion") val promotion: Int = 0,
    @Json(name = "reason") val reason: String = "",
)
