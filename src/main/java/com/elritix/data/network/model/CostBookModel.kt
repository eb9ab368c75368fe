/*
 * Describes a book's coin and premium totals alongside chapter, unlock and subscription counts and
 * an optional ImageModel cover.
 */
package com.elritix.data.network.model

import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.Json

/**
 * whole_subscribe is an integer here rather than a Boolean, and time is a Long; total_count and
 * unlocked_count are separate keys, so neither is derived from the other.
 */
data class CostBookModel(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "book_name") val bookName: String = "",
    @Json(name = "coin") val coin: Int = 0,
    @Json(name = "premium") val premium: Int = 0,
    @Json(name = "chapter_count") val chapterCount: Int = 0,
    @Json(name = "time") val time: Long = 0L,
    @Json(name = "author_name") val authorName: String = "",
    @Json(name = "cover") val cover: ImageModel? = null,
    @Json(name = "status") val status: Int = 0,
    @Json(name = "chapter_id") val chapterId: Int = 0,
    @Json(name = "chapter_title") val chapterTitle: String = "",
    @Json(name = "whole_subscribe") val wholeSubscribe: Int = 0,
    @Json(name = "total_count") val totalCount: Int = 0,
    @Json(name = "unlocked_count") val unlockedCount: Int = 0,
)
