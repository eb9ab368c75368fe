/*
 * Server answer to a posted comment. comment_data holds the created comment, or null.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.Json

data class PostCommentResultModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "message") val message: String = "",
    @Json(name = "comment_data") val commentData: CommentModel? = null,
)
