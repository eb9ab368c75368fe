/*
 * Carries a chapter's id, name and text from JSON; only content is a var, so callers can replace
 * it after parsing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class EndPageChapterModel(
    @Json(name = "chapter_id") val chapterId: Int = 0,
    @Json(name = "chapter_name") val chapterName: String = "",
    @Json(name = "content") var content: String = "",
)
