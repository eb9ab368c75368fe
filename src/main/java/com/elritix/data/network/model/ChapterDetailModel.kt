/*
 * Holds a chapter's content and name plus integer id, chapter_id, vip, chapter_code and
 * charge_type values, all zero or empty when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class ChapterDetailModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "chapter_id") val chapterId: Int = 0,
    @Json(name = "content") val content: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "vip") val vip: Int = 0,
    @Json(name = "chapter_code") val chapterCode: Int = 0,
    @Json(name = "charge_type") val chargeType: Int = 0,
)
