/*
 * Converts the reply to a tag submission into an ApiError through MessageTransformer.
 */
package com.elritix.data

import com.elritix.common.network.model.MessageModel
import app.model.ApiError
import message.MessageTransformer

// 送打标签
private fun MessageModel.sendBookTag(): ApiError {
    return MessageTransformer.transform(this)
}
