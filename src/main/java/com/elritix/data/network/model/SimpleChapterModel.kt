package com.elritix.data.network.model

import com.squareup.moshi.Json

data class SimpleChapterModel(
    @Json(name = "chapter_id") val chapterId: Int = 0,
)
