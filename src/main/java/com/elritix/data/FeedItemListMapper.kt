/*
 * Maps a list of feed detail models to FeedItems in the same order, converting each entry's reply
 * and user feed parts.
 */
package com.elritix.data

import app.model.FeedItem
import app.model.ReplyInfo
import com.elritix.data.network.model.FeedDetailModel
import mapper.ActOperationMapper

object FeedItemListMapper : (List<FeedDetailModel>) -> List<FeedItem> {
    override fun invoke(it: List<FeedDetailModel>): List<FeedItem> {
        // Either part may be null, and a null reply or user feed stays null instead of being
        // dropped.
        return it.map { item ->
            FeedItem(
                item.reply?.let { reply ->
                    ReplyInfo(reply.content, reply.time, reply.replyImages, reply.nick, reply.avatar)
                },
                item.userFeed?.let { userFeed ->
                    ActOperationMapper.mapUserFeed(userFeed)
                }
            )
        }
    }
}
