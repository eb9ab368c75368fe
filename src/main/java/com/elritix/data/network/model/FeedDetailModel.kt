/*
 * Wraps an optional ReplyModel and UserFeedModel; either stays null when not set.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class FeedDetailModel(
    @Json(name = "reply") val reply: ReplyModel? = null,
    @Json(name = "user_feed") val userFeed: UserFeedModel? = null,
)
