package com.elritix.data

import com.elritix.common.network.model.MessageModel

import message.MessageTransformer
import app.model.ApiError

/**
 * Function-type wrapper that turns a message response into an ApiError through MessageTransformer.
 */
class BatchDeleteMessageMapper : (MessageModel) -> ApiError {
    override fun invoke(it: MessageModel): ApiError {
        return MessageTransformer.toApiError(it)
    }
}
