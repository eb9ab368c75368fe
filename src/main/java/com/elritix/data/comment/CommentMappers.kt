package com.elritix.data.comment

import app.model.ApiError
import app.model.ListResponse
import com.elritix.common.network.model.MessageModel
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.comment.network.model.CommentModel
import com.elritix.data.comment.network.model.PostCommentResultModel
import domain.Comment
import domain.CommentExtra
import domain.PostCommentResult
import message.MessageTransformer

internal fun MessageModel.toDomain(): ApiError = MessageTransformer.toApiError(this)

/**
 * userName fills both userName and nickname. Replies are converted recursively, so nested reply
 * lists keep their depth, and a null list stays null.
 */
internal fun CommentModel.toDomain(): Comment = Comment(
    id = id,
    commentId = commentId,
    userId = userId,
    userName = userName,
    nickname = userName,
    avatar = avatar,
    content = content,
    createTime = createTime,
    isAuthor = isAuthor,
    vipLevel = vipLevel,
    userType = userType,
    topFlag = topFlag,
    likeCount = likeCount,
    likeStatus = likeStatus,
    replies = replies?.map { it.toDomain() },
)

/**
 * commentData becomes a CommentExtra that holds only its content, or null when absent.
 */
internal fun PostCommentResultModel.toDomain() =
    PostCommentResult(id, message, commentData?.let { CommentExtra(it.content) })

/**
 * The order of items is kept. An empty data list gives an empty page with the same paging values.
 */
internal fun PaginationModel<CommentModel>.toDomain(): ListResponse<Comment> =
    ListResponse(data.map { it.toDomain() }, total, next, nextToken)
