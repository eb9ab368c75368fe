/*
 * Holds an author's avatar, name, user id, fan count and home link read from JSON. Moshi generates
 * its adapter, and each field defaults to empty or zero when its key is absent.
 */
package com.elritix.data.useraction.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthorModel(
    /**
     * 头像URL
     */
    @Json(name = "author_avatar")
    val authorAvatar: String = "",
    /**
     * 昵称
     */
    @Json(name = "author_name")
    val authorName: String = "",
    /**
     * 作者userid
     */
    @Json(name = "user_id")
    val userId: Int = 0,
    /**
     * 粉丝数量
     */
    @Json(name = "fans_number")
    val fansNumber: Int = 0,
    /**
     * 跳转link
     */
    @Json(name = "author_home_link")
    val authorHomeLink: String = ""
)
