/*
 * Converts the reply to a score or review submission into an ApiError through MessageTransformer.
 */
package com.elritix.data

import com.elritix.common.network.model.MessageModel
import app.model.ApiError
import message.MessageTransformer

// 送书本评分、点评
private fun MessageModel.sendReviewStar2(): ApiError {
    return MessageTransformer.transform(this)
}
