/*
 * Describes one book inside a topic listing, combining category, author and book identifiers with
 * descriptive strings.
 */
package com.elritix.data.network.model

import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.Json

/**
 * Integer ids default to zero, score is a Float, update_time is a Long and cover is an optional
 * ImageModel; last_chapter_id and last_chapter_name are separate keys, so either may arrive
 * without the other.
 */
data class BookTopicBookModel(
    @Json(name = "category_id") val categoryId: Int = 0,
    @Json(name = "category_name") val categoryName: String = "",
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "book_name") val bookName: String = "",
    @Json(name = "author_id") val authorId: Int = 0,
    @Json(name = "author_name") val authorName: String = "",
    @Json(name = "intro") val intro: String = "",
    @Json(name = "class_name") val className: String = "",
    @Json(name = "subclass_id") val subclassId: Int = 0,
    @Json(name = "word_count") val wordCount: Int = 0,
    @Json(name = "status") val status: Int = 0,
    @Json(name = "score") val score: Float = 0f,
    @Json(name = "update_time") val updateTime: Long = 0L,
    @Json(name = "last_chapter_id") val lastChapterId: Int = 0,
    @Json(name = "cover") val cover: ImageModel? = null,
    @Json(name = "last_chapter_name") val lastChapterName: String = "",
    @Json(name = "tag") val tag: String = "",
    @Json(name = "rank") val rank: Int = 0,
)
