/*
 * Decodes a book record whose property names often differ from its JSON keys, with the cover as an
 * optional ImageModel.
 */
package com.elritix.data.network.model

import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.Json

/**
 * Renaming a property leaves its JSON key unchanged: book_id fills id, class_name fills category
 * and last_chapter_id fills chapterId, while book_tags and book_tag are separate keys that fill
 * tags and tag.
 */
data class BookModel(
    @Json(name = "book_id") val id: Int = 0,
    @Json(name = "section_id") val sectionId: Int = 0,
    @Json(name = "book_name") val name: String = "",
    @Json(name = "title") val title: String = "",
    @Json(name = "book_intro") val intro: String = "",
    @Json(name = "book_tags") val tags: String = "",
    @Json(name = "class_name") val category: String = "",
    @Json(name = "book_status") val status: Int = 0,
    @Json(name = "book_words") val wordCount: Int = 0,
    @Json(name = "author_name") val authorName: String = "",
    @Json(name = "book_tag") val tag: String = "",
    @Json(name = "book_cover") val cover: ImageModel? = null,
    @Json(name = "book_score") val score: Float = 0f,
    @Json(name = "subclass_name") val subClassName: String = "",
    @Json(name = "last_chapter_title") val lastChapterTitle: String = "",
    @Json(name = "last_chapter_id") val chapterId: Int = 0,
    @Json(name = "chapter_count") val chapterCount: Int = 0,
    @Json(name = "age_class") val ageClass: String = "",
    @Json(name = "publish_time") val publishTime: String = "",
)
