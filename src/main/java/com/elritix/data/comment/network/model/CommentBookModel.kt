/*
 * Moshi model of the book shown with a comment, with a generated adapter. Every field has a
 * default, so missing keys decode to 0, empty text or a null cover.
 */
package com.elritix.data.comment.network.model

import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentBookModel(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "book_name") val bookName: String = "",
    @Json(name = "book_status") val bookStatus: Int = 0,
    @Json(name = "class_name") val className: String = "",
    @Json(name = "book_words") val bookWords: Int = 0,
    @Json(name = "book_cover") val cover: ImageModel? = null,
)
