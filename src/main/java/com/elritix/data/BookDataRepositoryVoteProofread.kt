/*
 * Converts the reply to a chapter vote into an ApiError through MessageTransformer.
 */
package com.elritix.data

import com.elritix.common.network.model.MessageModel
import app.model.ApiError
import message.MessageTransformer

// 章节投票
private fun MessageModel.voteProofread(): ApiError {
    return MessageTransformer.transform(this)
}
