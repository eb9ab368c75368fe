/*
 * Wraps a reply, a user feed or a feedback entry, each of which may be null.
 */
package app.model

data class FeedItem(
    val reply: ReplyInfo? = null,
    val userFeed: model.UserFeed? = null,
    val feedBack: FeedBackItem? = null,
)
