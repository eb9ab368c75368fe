/*
 * Moshi-mapped feed entry; JSON feed_content and reply_num arrive as content and replyCount,
 * beside the id, class and add time.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class UserFeedModel(
    @Json(name = "feed_id") val feedId: Long = 0L,
    @Json(name = "feed_content") val content: String = "",
    @Json(name = "feed_class") val feedClass: Int = 0,
    @Json(name = "add_time") val addTime: Long = 0L,
    @Json(name = "reply_num") val replyCount: Int = 0,
)
