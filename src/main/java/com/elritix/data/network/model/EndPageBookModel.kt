/*
 * Describes a book with identifiers, text fields, counts, discount details, an optional ImageModel
 * cover and a nested chapter list.
 */
package com.elritix.data.network.model

import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.Json

/**
 * free_chapters, chapter_count and total_pages are independent integers read from the JSON, not
 * computed from chapters, so they need not match its size. discount is an integer while score is a
 * Float, and discount_end_time and update_time are Longs. An absent chapters key yields an empty
 * list of EndPageChapterModel.
 */
data class EndPageBookModel(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "category_id") val categoryId: Int = 0,
    @Json(name = "book_name") val bookName: String = "",
    @Json(name = "word_count") val wordCount: Int = 0,
    @Json(name = "status") val status: Int = 0,
    @Json(name = "author_name") val authorName: String = "",
    @Json(name = "intro") val intro: String = "",
    @Json(name = "class_name") val className: String = "",
    @Json(name = "class_id") val classId: Int = 0,
    @Json(name = "subclass_name") val subclassName: String = "",
    @Json(name = "update_time") val updateTime: Long = 0L,
    @Json(name = "last_chapter_name") val lastChapterName: String = "",
    @Json(name = "tag") val tag: String = "",
    @Json(name = "copyright") val copyright: String = "",
    @Json(name = "rank") val rank: Int = 0,
    @Json(name = "cover") val cover: ImageModel? = null,
    @Json(name = "free_chapters") val freeChapters: Int = 0,
    @Json(name = "chapter_count") val chapterCount: Int = 0,
    @Json(name = "discount") val discount: Int = 0,
    @Json(name = "discount_text") val discountText: String = "",
    @Json(name = "discount_end_time") val discountEndTime: Long = 0L,
    @Json(name = "score") val score: Float = 0f,
    @Json(name = "recommend_reason") val recommendReason: String = "",
    @Json(name = "chapters") val chapters: List<EndPageChapterModel> = emptyList(),
    @Json(name = "total_pages") val totalPages: Int = 0,
)
