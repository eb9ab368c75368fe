/*
 * Records a reading spot as book id, chapter id and two position Ints, with every value defaulting
 * to 0.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class LastPageBookInfoModel(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "chapter_id") val chapterId: Int = 0,
    @Json(name = "chapter_position") val chapterPosition: Int = 0,
    @Json(name = "index_position") val indexPosition: Int = 0,
)
