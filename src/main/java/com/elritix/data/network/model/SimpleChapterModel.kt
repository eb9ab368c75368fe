/*
 * A chapter id, name and vip flag, with vip read as an Int.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class SimpleChapterModel(
    @Json(name = "chapter_id") val chapterId: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "vip") val vip: Int = 0,
)
