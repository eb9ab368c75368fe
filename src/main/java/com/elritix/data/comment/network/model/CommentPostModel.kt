/*
 * Body of a comment post. Its short names map to book_id, chapter_id, user_id and paragraph_id.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.Json

data class CommentPostModel(
    @Json(name = "book_id") val id: Int = 0,
    @Json(name = "content") val content: String = "",
    @Json(name = "chapter_id") val cid: Int = 0,
    @Json(name = "user_id") val uid: Int = 0,
    @Json(name = "paragraph_id") val cpid: Int = 0,
)
