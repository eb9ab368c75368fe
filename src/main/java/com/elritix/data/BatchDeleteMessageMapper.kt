package com.elritix.data

import com.elritix.common.network.model.MessageModel

import mapper.MessageMapper
import app.model.ApiError

/**
 * Function-type wrapper that turns a message response into an ApiError through MessageMapper.
 */
class BatchDeleteMessageMapper : (MessageModel) -> ApiError {
    override fun invoke(it: MessageModel): ApiError {
        return MessageMapper.toApiError(it)
    }
}
