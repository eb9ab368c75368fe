/*
 * Describes a book on a limited-free offer: identity, cover, category, size, status, intro and
 * score, plus two Long time fields.
 */
package com.elritix.data.network.model

import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.Json

/**
 * cover is the only nullable field and stays null when no ImageModel is set; limitTime and
 * limitEndTime are Longs defaulting to 0L.
 */
data class LimitedFreeBookModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "limit_time") val limitTime: Long = 0L,
    @Json(name = "name") val name: String = "",
    @Json(name = "cover") val cover: ImageModel? = null,
    @Json(name = "subcategory") val subcategory: String = "",
    @Json(name = "section_id") val sectionId: Int = 0,
    @Json(name = "word_count") val wordCount: Int = 0,
    @Json(name = "status") val status: Int = 0,
    @Json(name = "intro") val intro: String = "",
    @Json(name = "limit_end_time") val limitEndTime: Long = 0L,
    @Json(name = "score") val score: Float = 0f,
)
