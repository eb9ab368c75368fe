/*
 * Wraps the comment_id string, which is required and has no default.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentDataModel(
    @Json(name = "comment_id") val commentId: String
)
