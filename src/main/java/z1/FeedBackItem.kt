/*
 * Tags feedback entries with fixed item types: 1 and 3 wrap an app.model.FeedBackItem, and 2 wraps
 * a reply.
 */
package z1

import app.model.ReplyInfo

sealed class FeedBackItem(val itemType: Int) {
    class FeedBackDetailItem(val feedBack: app.model.FeedBackItem) : FeedBackItem(1)
    class FeedBackReplyItem(val reply: ReplyInfo) : FeedBackItem(2)
    class FeedBackUserReplyItem(val feedBack: app.model.FeedBackItem) : FeedBackItem(3)
}
