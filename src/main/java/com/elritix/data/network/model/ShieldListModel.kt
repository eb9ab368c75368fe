/*
 * Lists book and chapter id pairs under the list key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class ShieldListModel(
    @Json(name = "list") val list: List<ShieldChapterModel> = emptyList(),
)

/**
 * Each entry is a bookId and chapterId pair.
 */
data class ShieldChapterModel(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "chapter_id") val chapterId: Int = 0,
)
