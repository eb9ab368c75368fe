/*
 * One comment as sent by the server. Its replies use the same type, so a reply can carry its own
 * reply_list.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.Json

/**
 * The JSON names differ from the property names: user_nick feeds userName, like_num feeds
 * likeCount and vote_status feeds likeStatus.
 */
data class CommentModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "comment_id") val commentId: String = "",
    @Json(name = "user_id") val userId: Int = 0,
    @Json(name = "user_nick") val userName: String = "",
    @Json(name = "user_avatar") val avatar: String = "",
    @Json(name = "comment_content") val content: String = "",
    @Json(name = "create_time") val createTime: Long = 0L,
    @Json(name = "is_author") val isAuthor: Boolean = false,
    @Json(name = "vip_level") val vipLevel: Int = 0,
    @Json(name = "user_type") val userType: Int = 0,
    @Json(name = "top_flag") val topFlag: Int = 0,
    @Json(name = "like_num") val likeCount: Int = 0,
    @Json(name = "vote_status") val likeStatus: Int = 0,
    @Json(name = "reply_list") val replies: List<CommentModel>? = null,
)
