/*
 * Extension functions that turn network models of the user area into domain models. Several
 * delegate to shared mapper objects, and the others build the domain type directly from the
 * model's fields.
 */
package com.elritix.data

import app.model.ApiError
import app.model.BindMessage
import app.model.DLMessageData
import app.model.FeedBackItem
import app.model.FeedItem
import app.model.GiftPackItem
import app.model.ReplyInfo
import app.model.UserInfo
import app.model.UserNotification
import com.elritix.common.network.model.MessageModel
import com.elritix.data.network.model.BindAccountModel
import com.elritix.data.network.model.DLMessageDataModel
import com.elritix.data.network.model.FeedDetailModel
import com.elritix.data.network.model.GiftPackItemModel
import com.elritix.data.network.model.UserBadgeModel
import com.elritix.data.network.model.UserFeedModel
import com.elritix.data.network.model.UserModel
import mapper.ActOperationMapper
import message.MessageTransformer
import model.UserFeed

/**
 * Delegates to MessageTransformer, which is the same path as the comment package's MessageModel
 * mapper.
 */
internal fun MessageModel.toDomain(): ApiError = MessageTransformer.toApiError(this)

internal fun UserModel.toDomain(): UserInfo = ActOperationMapper.toUserInfo(this)

/**
 * The arguments are positional: id, name, image, price, num.
 */
internal fun GiftPackItemModel.toDomain() = GiftPackItem(id, name, image, price, num)

internal fun DLMessageDataModel.toDomain(): DLMessageData = DLMessageDataMapper(this)

internal fun UserBadgeModel.toDomain(): UserNotification = UserBadgeV3Mapper(this)

/**
 * Only the feedBack part of FeedItem is filled. feedClass becomes type and addTime becomes
 * timestamp.
 */
internal fun UserFeedModel.toDomain() = FeedItem(
    feedBack = FeedBackItem(type = feedClass, content = content, replyCount = replyCount, timestamp = addTime, id = feedId)
)

/**
 * The third ReplyInfo argument is always an empty string. feedBack comes from converting the
 * nested userFeed and is null when userFeed is null, as reply is when the model has none.
 */
internal fun FeedDetailModel.toDomain() = FeedItem(
    reply = reply?.let { ReplyInfo(it.nick, it.content, "", it.time, it.replyImages) }, feedBack = userFeed?.toDomain()?.feedBack
)

/**
 * Unlike the mappers above, this one has no declared return type and takes whatever
 * BindAccountMapper returns.
 */
internal fun BindAccountModel.toDomain() = BindAccountMapper(this)
