/*
 * A reply with nickname, content, avatar, a Long time and a list of reply image Strings that
 * defaults to empty.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class ReplyModel(
    @Json(name = "nick") val nick: String = "",
    @Json(name = "content") val content: String = "",
    @Json(name = "avatar") val avatar: String = "",
    @Json(name = "time") val time: Long = 0L,
    @Json(name = "reply_images") val replyImages: List<String> = emptyList(),
)
