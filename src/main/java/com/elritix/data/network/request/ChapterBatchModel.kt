/*
 * Request body naming a book, a set of its chapter ids, a whole_subscribe flag and a type code.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json

data class ChapterBatchModel(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "chapter_ids") val chapterIds: IntArray = intArrayOf(),
    @Json(name = "whole_subscribe") val wholeSubscribe: Boolean = false,
    @Json(name = "type") val type: Int = 0,
)
