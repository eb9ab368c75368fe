/*
 * Holds the comment lists of one response, jx_list as recommended and zx_list as new. An absent
 * list stays null.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentListModel(
    @Json(name = "jx_list") val recommendComment: List<CommentModel>? = null,
    @Json(name = "zx_list") val newComment: List<CommentModel>? = null,
)
