/*
 * Describes one free book entry received over the network. Every field except bookCover is
 * non-null and has no default, so JSON lacking any of those nine keys cannot produce an instance.
 * bookCover may be null or absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FreeBookModel(
        @Json(name = "book_cover")
        val bookCover: BookCoverModel?,
        @Json(name = "book_id")
        val bookId: Int,
        @Json(name = "book_name")
        val bookName: String,
        @Json(name = "book_score")
        val bookScore: Double,
        @Json(name = "book_update")
        val bookUpdate: Long,
        @Json(name = "class_name")
        val className: String,
        @Json(name = "limit_end_time")
        val limitEndTime: Long,
        @Json(name = "section_id")
        val sectionId: Int,
        @Json(name = "subclass_id")
        val subclassId: Int,
        @Json(name = "update_time")
        val updateTime: Long
)
